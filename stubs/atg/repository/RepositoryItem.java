/* Stand-in for ATG's atg.repository.RepositoryItem: an item of a repository and its properties. */
package atg.repository;

public interface RepositoryItem {

	String getRepositoryId();

	Object getPropertyValue(String pPropertyName);

	Repository getRepository();

	RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;
}
