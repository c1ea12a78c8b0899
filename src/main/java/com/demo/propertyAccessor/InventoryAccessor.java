/*
 * Computes a product's indexed value as the total stock of its child SKUs.
 * getTextOrMetaPropertyValue walks the product's childSKUs, asks getInventoryItem for each SKU's
 * inventory item, and adds up their stockLevel values. getInventoryItem queries the inventory item
 * descriptor of the configured repository by catalogRefId, so setRepository must run before
 * indexing starts.
 */
package com.demo.propertyAccessor;

import atg.repository.MutableRepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.List;

public class InventoryAccessor extends PropertyAccessorImpl {
	private static  String PRODUCT_ID_PROPERTY="id";
	private static String CHILD_SKUS="childSKUs";
	private static final String INVENTORY_RQL = "catalogRefId=?0";
	private static final String INVENTORY = "inventory";
	private MutableRepository mRepository;
	private Long mDummyInventoryValue;
	private List<String> mProductsListForDummyInventory;

	public MutableRepository getRepository() {
		return mRepository;
	}

	public void setRepository(MutableRepository pRepository) {
		mRepository = pRepository;
	}

	@Override
	protected Integer getTextOrMetaPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropName, PropertyTypeEnum pPropType) {
		//adding inventory level of subitems
		RepositoryItem inventory = null;
		// If the product has no childSKUs value, the loop below throws NullPointerException; an
		// empty list gives a total of zero.
		List<RepositoryItem> subSkuItems = (List<RepositoryItem>) pItem.getPropertyValue(CHILD_SKUS);
		Long inventoryLevels = new Long(0);
		
		for(RepositoryItem skuItem: subSkuItems){
			inventory = getInventoryItem(skuItem.getRepositoryId());
			if(inventory!=null){
				// stockLevel must hold a Long. For two SKUs with levels 3 and 5 the total is 8,
				// and a SKU with no inventory item adds nothing.
				inventoryLevels=inventoryLevels+(Long)inventory.getPropertyValue("stockLevel");
			}
		}
		if(isLoggingDebug()){
			logDebug("Product "+pItem+ " with inventory quantity::"+inventoryLevels);
		}
		// Narrowing to int wraps any total above Integer.MAX_VALUE.
		return inventoryLevels.intValue();
	}

	public Long getDummyInventoryValue() {
		return mDummyInventoryValue;
	}

	public void setDummyInventoryValue(Long dummyInventoryValue) {
		mDummyInventoryValue = dummyInventoryValue;
	}

	public List<String> getProductsListForDummyInventory() {
		return mProductsListForDummyInventory;
	}

	public void setProductsListForDummyInventory(
			List<String> productsListForDummyInventory) {
		mProductsListForDummyInventory = productsListForDummyInventory;
	}
	public RepositoryItem getInventoryItem(String pProductId){
		RepositoryItem inventoryItem=null;
		
		try {
			if(isLoggingDebug()){logDebug("The value of prodId is " + pProductId);}
			Object params[];
			params = new Object[1];
			params[0] = pProductId;
			RepositoryView repositoryView=getRepository().getItemDescriptor(INVENTORY).getRepositoryView();
			RqlStatement rs=RqlStatement.parseRqlStatement("catalogRefId = ?0");
			RepositoryItem[] resultSet=rs.executeQuery(repositoryView, params);

			// If several inventory items share a catalogRefId, only the first one returned is
			// used.
			if (resultSet!=null && resultSet.length!= 0) {
				inventoryItem=resultSet[0];
				if(isLoggingDebug()){logDebug("The inventory item is " + inventoryItem.toString());
				logDebug("Exit of getInventoryItem()");}
			}
		} 
		catch (RepositoryException e) {
			// The error is logged and null is returned, so that SKU counts as zero stock in the
			// total.
			if(isLoggingError()){logError(e);}
			
		}
		return inventoryItem;
	}
	
}
