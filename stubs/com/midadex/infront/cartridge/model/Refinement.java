/* Stand-in for the Endeca Assembler's model.Refinement: one value of a dimension that a shopper can refine by. */
package com.midadex.infront.cartridge.model;

public class Refinement {

	private String mLabel;

	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String pLabel) {
		mLabel = pLabel;
	}
}
