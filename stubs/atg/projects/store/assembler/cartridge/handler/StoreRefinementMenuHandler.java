/*
 * Stand-in for the reference store's StoreRefinementMenuHandler: process makes the RefinementMenu
 * of the config, all its properties carried over, the engine's refinements under "refinements".
 */
package atg.projects.store.assembler.cartridge.handler;

import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;

import com.midadex.infront.assembler.CartridgeHandlerException;
import com.midadex.infront.cartridge.RefinementMenu;
import com.midadex.infront.cartridge.RefinementMenuConfig;

public class StoreRefinementMenuHandler {

	protected static ApplicationLogging sLogger = new GenericService();

	public RefinementMenu process(RefinementMenuConfig pMenuConfig) throws CartridgeHandlerException {
		return new RefinementMenu(pMenuConfig);
	}
}
