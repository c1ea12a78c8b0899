/* Stand-in for ATG's atg.repository.Repository: where items are looked up by id, by type, or by query on a view. */
package atg.repository;

public interface Repository {

	RepositoryItem getItem(String pId);

	/**
	 * Unlike ATG's Repository, whose getItem(String) throws RepositoryException, this one-argument
	 * overload declares none.
	 */
	RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException;

	RepositoryView getView(String pDescriptorName) throws RepositoryException;

	RepositoryItemDescriptor getItemDescriptor(String pDescriptorName) throws RepositoryException;
}
