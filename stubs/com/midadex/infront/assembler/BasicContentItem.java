/* Stand-in for the Endeca Assembler's BasicContentItem: a content item that holds its properties, or a copy of another's. */
package com.midadex.infront.assembler;

import java.util.LinkedHashMap;

public class BasicContentItem extends LinkedHashMap<String, Object> implements ContentItem {

	public BasicContentItem() {
	}

	public BasicContentItem(ContentItem pContentItem) {
		super(pContentItem);
	}

	public Object getTypedProperty(String pName) {
		return get(pName);
	}

	public boolean getBooleanProperty(String pName, boolean pDefault) {
		Object value = get(pName);
		return value == null ? pDefault : (Boolean) value;
	}
}
