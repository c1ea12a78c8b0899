/* Stand-in for the Endeca Assembler's ContentItem: a piece of page content, a map of its properties. */
package com.midadex.infront.assembler;

import java.util.Map;

public interface ContentItem extends Map<String, Object> {

	Object getTypedProperty(String pName);
}
