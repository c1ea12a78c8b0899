/*
 * Checks the inventory side of product indexing. The accessor reports a product's stock as the sum
 * over its SKUs' inventory items. The stock updater either zeroes that inventory or sets each item
 * to a given count. setUp builds one product whose three SKUs are linked to inventory only through
 * catalogRefId, two with stock and one with none.
 */
package com.syvato;

import static org.junit.Assert.assertEquals;

import atg.adapter.gsa.GSARepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;

import com.demo.propertyAccessor.InventoryAccessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class InventoryTest {

	private final GSARepository mCatalog = new GSARepository();
	private final GSARepository mInventory = new GSARepository();
	private final InventoryAccessor mAccessor = new InventoryAccessor();
	private MutableRepositoryItem mProduct;

	/** A product with three SKUs in stock 3, 4 and, the last having no inventory, nothing. */
	@Before
	public void setUp() throws Exception {
		List<RepositoryItem> skus = new ArrayList<RepositoryItem>();
		// A null level leaves that SKU without any inventory item, so it adds nothing to the sum.
		for (Long stockLevel : new Long[] {3L, 4L, null}) {
			MutableRepositoryItem sku = mCatalog.createItem("sku");
			skus.add(sku);
			if (stockLevel != null) {
				MutableRepositoryItem stock = mInventory.createItem("inventory");
				stock.setPropertyValue("catalogRefId", sku.getRepositoryId());
				stock.setPropertyValue("stockLevel", stockLevel);
				mInventory.addItem(stock);
			}
		}
		mProduct = mCatalog.createItem("product");
		mProduct.setPropertyValue("childSKUs", skus);
		mCatalog.addItem(mProduct);
		mAccessor.setRepository(mInventory);
	}

	private Object indexedStock() {
		return mAccessor.getPropertyValue(new Context(), mProduct, "stockLevel", null);
	}

	@Test
	public void indexedStockSumsTheSkusInventory() {
		// 7 is 3 plus 4; the SKU with no inventory item adds nothing.
		assertEquals(7, indexedStock());
	}

	@Test
	public void clearingStockZeroesEverySkusInventoryOrSetsTheInstockCount() throws Exception {
		InventoryStockUpdater updater = new InventoryStockUpdater();
		updater.setProductCatalog(mCatalog);
		updater.setInventoryRepository(mInventory);
		updater.setProductId(mProduct.getRepositoryId());
		updater.updateInStockInventory();
		// With no in-stock count set, clearing is expected to bring every stocked SKU to 0.
		assertEquals(0, indexedStock());
		updater.setInstockCount("5");
		updater.updateInStockInventory();
		// 10 is 5 on each of the two SKUs that have an inventory item; the SKU without one still
		// adds nothing.
		assertEquals(10, indexedStock());
	}
}
