/*
 * Stand-in for ATG's atg.repository.RepositoryItemDescriptor: an item type of an in-memory
 * repository, its items by id, and its definition: each defined property's data-type, and the
 * property descriptor that computes a property whose definition names a property-type.
 */
package atg.repository;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepositoryItemDescriptor {

	private final String mItemDescriptorName;
	private final Repository mRepository;
	private final Map<String, RepositoryItemImpl> mItems = new LinkedHashMap<String, RepositoryItemImpl>();
	private final Map<String, String> mDataTypes = new HashMap<String, String>();
	private final Map<String, RepositoryPropertyDescriptor> mPropertyTypes = new HashMap<String, RepositoryPropertyDescriptor>();

	public RepositoryItemDescriptor(String pItemDescriptorName, Repository pRepository) {
		mItemDescriptorName = pItemDescriptorName;
		mRepository = pRepository;
	}

	public String getItemDescriptorName() {
		return mItemDescriptorName;
	}

	public Repository getRepository() {
		return mRepository;
	}

	public Map<String, RepositoryItemImpl> getItems() {
		return mItems;
	}

	public Map<String, String> getDataTypes() {
		return mDataTypes;
	}

	public Map<String, RepositoryPropertyDescriptor> getPropertyTypes() {
		return mPropertyTypes;
	}

	public RepositoryView getRepositoryView() throws RepositoryException {
		return new RepositoryView(mItems.values());
	}
}
