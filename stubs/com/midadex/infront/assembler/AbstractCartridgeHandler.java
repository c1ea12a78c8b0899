/* Stand-in for the Endeca Assembler's AbstractCartridgeHandler: the Assembler hands a cartridge's content item to process. */
package com.midadex.infront.assembler;

public abstract class AbstractCartridgeHandler {

	public abstract ContentItem process(ContentItem pContentItem) throws CartridgeHandlerException;
}
