/*
 * Stand-in for the Endeca Assembler's RecordBasedNavigationCartridgeHandler: process wraps the
 * cartridge's content item into its config with wrapConfig, and answers the ResultsList of that config.
 */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.AbstractCartridgeHandler;
import com.midadex.infront.assembler.CartridgeHandlerException;
import com.midadex.infront.assembler.ContentItem;

public abstract class RecordBasedNavigationCartridgeHandler<ConfigType extends ResultsListConfig, OutputType extends ContentItem>
		extends AbstractCartridgeHandler {

	protected abstract ConfigType wrapConfig(ContentItem pContentItem);

	@Override
	@SuppressWarnings("unchecked")
	public OutputType process(ContentItem pContentItem) throws CartridgeHandlerException {
		return (OutputType) new ResultsList(wrapConfig(pContentItem));
	}
}
