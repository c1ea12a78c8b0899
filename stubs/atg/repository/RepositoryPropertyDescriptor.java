/*
 * Stand-in for ATG's atg.repository.RepositoryPropertyDescriptor: a property of an item type. It
 * gives the stored value; a subclass named as a property's property-type computes the value instead.
 */
package atg.repository;

public class RepositoryPropertyDescriptor {

	public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
		return pValue;
	}
}
