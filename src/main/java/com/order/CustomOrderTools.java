/*
 * Order tools whose calculateOrderTotal only logs a debug message and computes nothing.
 */
package com.order;

import atg.projects.store.order.StoreOrderTools;

public class CustomOrderTools extends StoreOrderTools{
	
	
	public void calculateOrderTotal() {
		if(isLoggingDebug()) {
			logDebug("Inside ");
		}
	}
	

}
