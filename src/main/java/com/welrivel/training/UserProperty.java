/*
 * Property descriptor that returns the Integer 0 as the value for every item and stored value.
 */
package com.welrivel.training;

import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;

public class UserProperty extends RepositoryPropertyDescriptor{

	private static final long serialVersionUID = 1L;

	@Override
	public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
		return 0;
	}

	
	
}
