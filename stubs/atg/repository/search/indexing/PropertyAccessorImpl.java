/*
 * Stand-in for ATG's atg.repository.search.indexing.PropertyAccessorImpl: the indexer's call hands
 * on to getTextOrMetaPropertyValue, which reads the item's property unless a subclass computes it.
 */
package atg.repository.search.indexing;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

public class PropertyAccessorImpl extends GenericService {

	public Object getPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
		return getTextOrMetaPropertyValue(pContext, pItem, pPropertyName, pType);
	}

	protected Object getTextOrMetaPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName,
			PropertyTypeEnum pType) {
		return pItem.getPropertyValue(pPropertyName);
	}
}
