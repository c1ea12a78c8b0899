/* Stand-in for ATG's atg.repository.MutableRepositoryItem: an item whose properties can be set. */
package atg.repository;

public interface MutableRepositoryItem extends RepositoryItem {

	void setPropertyValue(String pPropertyName, Object pValue);
}
