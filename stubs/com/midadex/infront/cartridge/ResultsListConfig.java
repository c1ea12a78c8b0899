/* Stand-in for the Endeca Assembler's ResultsListConfig: a results list cartridge's settings, read from its content item. */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.BasicContentItem;
import com.midadex.infront.assembler.ContentItem;

public class ResultsListConfig extends BasicContentItem {

	public ResultsListConfig(ContentItem pContentItem) {
		super(pContentItem);
	}
}
