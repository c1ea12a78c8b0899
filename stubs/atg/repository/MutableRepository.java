/* Stand-in for ATG's atg.repository.MutableRepository: a repository whose items can be made, stored and changed. */
package atg.repository;

public interface MutableRepository extends Repository {

	MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException;

	void addItem(MutableRepositoryItem pItem) throws RepositoryException;

	void updateItem(MutableRepositoryItem pItem) throws RepositoryException;

	MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException;

	MutableRepositoryItem[] getItemsForUpdate(String[] pIds);
}
