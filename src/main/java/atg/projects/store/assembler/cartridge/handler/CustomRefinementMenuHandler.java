package atg.projects.store.assembler.cartridge.handler;

import com.midadex.infront.assembler.CartridgeHandlerException;
import com.midadex.infront.cartridge.RefinementMenu;
import com.midadex.infront.cartridge.RefinementMenuConfig;
import com.midadex.infront.cartridge.model.Refinement;

import java.util.ArrayList;
import java.util.List;

/**
 * This class extends the base StoreRefinementMenuHandler and overrides the
 * process of generating the facet menu to generate the Color image path.
 */
public class CustomRefinementMenuHandler extends StoreRefinementMenuHandler {

	/**
	 * The name of the color dimension.
	 */
	private String mColorDimensionName;

	/**
	 * Builds the standard menu, then turns color refinement labels into image paths.
	 */
	@Override
	public RefinementMenu process(RefinementMenuConfig pMenuConfig) throws CartridgeHandlerException {
		
		if (sLogger.isLoggingDebug()) {
	        sLogger.logDebug("Inside CustomRefinementMenuHandler : process : START");
	    }
		
		final RefinementMenu menu = super.process(pMenuConfig);

		// The menu's showColorImage must be exactly Boolean true. If it is missing or false, the
		// menu is returned unchanged.
		if ((menu != null)
				&& (menu.getTypedProperty("showColorImage") != null)
				&& (menu.getTypedProperty("showColorImage").equals(true))) {
			if ((menu != null) && (menu.size() > 0)) {
				List<Refinement> refinements = menu.getRefinements();

				List<Refinement> newRefinements = new ArrayList<Refinement>(
						refinements.size());

				// Only the dimension named by colorDimensionName is rewritten. Menus for other
				// dimensions keep their text labels.
				if (menu.get("dimensionName")
						.equals(getColorDimensionName())) {

					for (Refinement refinement : refinements) {
						String label = refinement.getLabel();
						// For example, the label "Red" becomes
						// /crsdocroot/content/images/catalog/color-red.gif.
						refinement
						.setLabel("/crsdocroot/content/images/catalog/color-" + label.toLowerCase() + ".gif");
						newRefinements.add(refinement);
					}
					// The same Refinement objects are put back in their original order, with only
					// their labels changed.
					menu.setRefinements(newRefinements);
				}
			}
			if (sLogger.isLoggingDebug()) {
		        sLogger.logDebug("Inside CustomRefinementMenuHandler : process : END");
		    }
		}
		
		return menu;
	}

	/**
	 * Getter method for the colorDimensionName property.
	 */
	public String getColorDimensionName() {
		return mColorDimensionName;
	}

	/**
	 * Setter method for the colorDimensionName property.
	 */
	public void setColorDimensionName(String colorDimensionName) {
		mColorDimensionName = colorDimensionName;
	}
}
