package com.syvato;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;

import java.util.ArrayList;
import java.util.List;

public class InventoryStockUpdater extends GenericService {

	private MutableRepository mInventoryRepository;
	private String mProductId;
	private String mInstockCount;
	private MutableRepository mProductCatalog;

	/**
	 * For each child SKU of the configured product, sets stockLevel on every matching inventory
	 * item to instockCount.
	 */
	public void updateInStockInventory() throws RepositoryException {
		MutableRepository productCatalog = getProductCatalog();
		MutableRepositoryItem productItem = (MutableRepositoryItem) productCatalog
				.getItem(getProductId());
		List<RepositoryItem> childSkus = (List<RepositoryItem>) productItem
				.getPropertyValue("childSKUs");
		for (RepositoryItem skuitem : childSkus) {

			RepositoryView view = mInventoryRepository.getView("inventory");
			RqlStatement query = RqlStatement
					.parseRqlStatement("catalogRefId = ?0");
			MutableRepositoryItem[] itemsForUpdate;
			Object params[] = new Object[1];
			params[0] = skuitem.getRepositoryId();
			RepositoryItem[] items = query.executeQuery(view, params);
			MutableRepository inventoryRepos = getInventoryRepository();
			List<String> skuIdsList = new ArrayList<String>();
			// the query returns null when no inventory item matches
			if (items != null) {
				for (RepositoryItem item : items) {
					skuIdsList.add(item.getRepositoryId());
				}
			}
			// When no inventory item matches, the id list is empty and this SKU gets no update.
			itemsForUpdate = inventoryRepos.getItemsForUpdate(skuIdsList
					.toArray(new String[0]));
			for (MutableRepositoryItem item : itemsForUpdate) {
				// A null instockCount writes 0, and "25" writes 25L. A non-numeric string throws
				// NumberFormatException.
				item.setPropertyValue("stockLevel", getInstockCount() == null ? 0L : Long.valueOf(getInstockCount()));
				// Each item is written back on its own once its stockLevel is set.
				inventoryRepos.updateItem(item);
			}

		}

	}

	public String getInstockCount() {
		return mInstockCount;
	}

	public void setInstockCount(String instockCount) {
		this.mInstockCount = instockCount;
	}

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String productId) {
		this.mProductId = productId;
	}

	public MutableRepository getInventoryRepository() {
		return mInventoryRepository;
	}

	public void setInventoryRepository(MutableRepository inventoryRepository) {
		this.mInventoryRepository = inventoryRepository;
	}

	public MutableRepository getProductCatalog() {
		return mProductCatalog;
	}

	public void setProductCatalog(MutableRepository productCatalog) {
		this.mProductCatalog = productCatalog;
	}

}
