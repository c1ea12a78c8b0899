/*
 * Stand-in for ATG's atg.adapter.gsa.GSARepository, which keeps its items here in memory. Its item
 * types come from its definition file on the class path, read when Nucleus starts it; any other
 * item type is made on first use. getItem(id) looks in every item type.
 */
package atg.adapter.gsa;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GSARepository extends GenericService implements MutableRepository {

	private final Map<String, RepositoryItemDescriptor> mItemDescriptors = new LinkedHashMap<String, RepositoryItemDescriptor>();
	private String mDefinitionFiles;
	private int mLastId;

	public void setDefinitionFiles(String pDefinitionFiles) {
		mDefinitionFiles = pDefinitionFiles;
	}

	@Override
	public void doStartService() throws ServiceException {
		try {
			NodeList properties = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getClass().getResourceAsStream(mDefinitionFiles)).getElementsByTagName("property");
			for (int i = 0; i < properties.getLength(); i++) {
				Element property = (Element) properties.item(i);
				String name = property.getAttribute("name");
				RepositoryItemDescriptor itemDescriptor = getItemDescriptor(((Element) property.getParentNode()).getAttribute("name"));
				itemDescriptor.getDataTypes().put(name, property.getAttribute("data-type"));
				if (property.hasAttribute("property-type")) {
					itemDescriptor.getPropertyTypes().put(name,
							(RepositoryPropertyDescriptor) Class.forName(property.getAttribute("property-type")).newInstance());
				}
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	public RepositoryItemDescriptor getItemDescriptor(String pDescriptorName) {
		RepositoryItemDescriptor itemDescriptor = mItemDescriptors.get(pDescriptorName);
		if (itemDescriptor == null) {
			itemDescriptor = new RepositoryItemDescriptor(pDescriptorName, this);
			mItemDescriptors.put(pDescriptorName, itemDescriptor);
		}
		return itemDescriptor;
	}

	public RepositoryItem getItem(String pId) {
		for (RepositoryItemDescriptor itemDescriptor : mItemDescriptors.values()) {
			if (itemDescriptor.getItems().containsKey(pId)) {
				return itemDescriptor.getItems().get(pId);
			}
		}
		return null;
	}

	public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
		return getItemDescriptor(pDescriptorName).getItems().get(pId);
	}

	public RepositoryView getView(String pDescriptorName) throws RepositoryException {
		return getItemDescriptor(pDescriptorName).getRepositoryView();
	}

	public MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException {
		// In this stub an id is the item type's name plus one counter shared by all types, such as
		// sku1 then inventory2. ATG's GSA repository draws its ids from its id generator instead.
		return new RepositoryItemImpl(getItemDescriptor(pDescriptorName), pDescriptorName + (++mLastId));
	}

	public void addItem(MutableRepositoryItem pItem) throws RepositoryException {
		updateItem(pItem);
	}

	public void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
		RepositoryItemImpl item = (RepositoryItemImpl) pItem;
		// In this stub the item lives only in this map, whereas ATG's GSA repository writes it to
		// its database.
		item.getItemDescriptor().getItems().put(item.getRepositoryId(), item);
	}

	public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException {
		return (MutableRepositoryItem) getItem(pId, pDescriptorName);
	}

	public MutableRepositoryItem[] getItemsForUpdate(String[] pIds) {
		MutableRepositoryItem[] items = new MutableRepositoryItem[pIds.length];
		for (int i = 0; i < pIds.length; i++) {
			items[i] = (MutableRepositoryItem) getItem(pIds[i]);
		}
		return items;
	}
}
