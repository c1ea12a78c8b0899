/*
 * A record-based navigation cartridge handler that wraps each content item's configuration in a
 * ResultsListConfig to build a ResultsList.
 */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.ContentItem;

public class CustomProductRecommendHandler extends RecordBasedNavigationCartridgeHandler<ResultsListConfig, ResultsList>{

	/** {@inheritDoc} */
	@Override
	protected ResultsListConfig wrapConfig(ContentItem contentItem) {
		
		return new ResultsListConfig(contentItem);
	}

}
