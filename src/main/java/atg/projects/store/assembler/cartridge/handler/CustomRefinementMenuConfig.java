package atg.projects.store.assembler.cartridge.handler;

import com.midadex.infront.cartridge.RefinementMenuConfig;

/**
 * This class extends the base RefinementMenuConfig class to generate the Color
 * image path.
 */
public class CustomRefinementMenuConfig extends RefinementMenuConfig {

	/**
	 * Method to check the showColor Property.
	 */
	public boolean isShowColorImage() {
		// An unset showColorImage reads as false rather than null.
		return getBooleanProperty("showColorImage", false);
	}

	public void setShowColorImage(boolean showColorImage) {
		// This is stored under the same key that isShowColorImage reads.
		put("showColorImage", showColorImage);
	}
}
