package com.midadex.infront.cartridge.model;

/**
 * A Refinement that adds a color image path, which stays null until set.
 */
public class CustomRefinement extends Refinement{
	
	private String mColorImagePath;
	
	
	/**
	 *This is the getter method of Color Image Path 
	 */
	public String getColorImagePath()
	{
		return mColorImagePath;
	}
	
	/**
	 * @param colorImagePath  This is the setter method of ColorImagePath
	 */
	public void setColorImagePath(String colorImagePath)
	{
		mColorImagePath = colorImagePath;
	}
	

	
}
