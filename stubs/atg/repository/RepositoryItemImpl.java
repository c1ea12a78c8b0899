/*
 * Stand-in for ATG's atg.repository.RepositoryItemImpl: an item of the in-memory repository. Its
 * "id" property is its repository id; its set and list properties start empty; a property whose
 * definition names a property-type is computed by that descriptor from the item and the stored value.
 */
package atg.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class RepositoryItemImpl implements MutableRepositoryItem {

	private final RepositoryItemDescriptor mItemDescriptor;
	private final Map<String, Object> mPropertyValues = new HashMap<String, Object>();

	public RepositoryItemImpl(RepositoryItemDescriptor pItemDescriptor, String pId) {
		mItemDescriptor = pItemDescriptor;
		mPropertyValues.put("id", pId);
		for (Map.Entry<String, String> dataType : pItemDescriptor.getDataTypes().entrySet()) {
			if ("set".equals(dataType.getValue())) {
				mPropertyValues.put(dataType.getKey(), new HashSet<Object>());
			} else if ("list".equals(dataType.getValue())) {
				mPropertyValues.put(dataType.getKey(), new ArrayList<Object>());
			}
		}
	}

	public String getRepositoryId() {
		return (String) mPropertyValues.get("id");
	}

	public Object getPropertyValue(String pPropertyName) {
		Object value = mPropertyValues.get(pPropertyName);
		RepositoryPropertyDescriptor propertyType = mItemDescriptor.getPropertyTypes().get(pPropertyName);
		return propertyType == null ? value : propertyType.getPropertyValue(this, value);
	}

	public void setPropertyValue(String pPropertyName, Object pValue) {
		mPropertyValues.put(pPropertyName, pValue);
	}

	public Repository getRepository() {
		return mItemDescriptor.getRepository();
	}

	public RepositoryItemDescriptor getItemDescriptor() {
		return mItemDescriptor;
	}

	@Override
	public String toString() {
		return mItemDescriptor.getItemDescriptorName() + ":" + getRepositoryId();
	}
}
