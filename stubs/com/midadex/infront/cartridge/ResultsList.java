/* Stand-in for the Endeca Assembler's ResultsList: the list of records that a results list cartridge answers, made from its config. */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.BasicContentItem;

public class ResultsList extends BasicContentItem {

	public ResultsList(ResultsListConfig pConfig) {
		super(pConfig);
	}
}
