/* Stand-in for the Endeca Assembler's RefinementMenu: a dimension's menu, made from its config, with its refinements. */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.BasicContentItem;
import com.midadex.infront.cartridge.model.Refinement;

import java.util.List;

public class RefinementMenu extends BasicContentItem {

	public RefinementMenu(RefinementMenuConfig pConfig) {
		super(pConfig);
	}

	@SuppressWarnings("unchecked")
	public List<Refinement> getRefinements() {
		return (List<Refinement>) get("refinements");
	}

	public void setRefinements(List<Refinement> pRefinements) {
		put("refinements", pRefinements);
	}
}
