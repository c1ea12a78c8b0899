/*
 * Supplies a record filter that, while the enable flag is set, excludes records whose
 * product.stockLevel equals 0. While the flag is off, it returns an empty string.
 */
package com.midadex.filter;

import atg.endeca.assembler.navigation.filter.FilterUtils;
import atg.endeca.assembler.navigation.filter.PropertyConstraint;
import atg.endeca.assembler.navigation.filter.RecordFilterBuilderImpl;

public class InventoryRecordFilter extends RecordFilterBuilderImpl {
	
private boolean enable;

	public boolean isEnable() {
	return enable;
}
public void setEnable(boolean enable) {
	this.enable = enable;
}
	public String buildRecordFilter() {
		String filterString = "";
		if(isEnable()){
		// The constraint matches stock level "0", and negating it lets only the other records
		// through.
		PropertyConstraint constraint = FilterUtils.constraint("product.stockLevel", "0");
		return FilterUtils.not(constraint);
			}
		return filterString;
	}
}
