/*
 * Checks the handlers on the Assembler side: the hello-world and recommendation handlers on one
 * shared cartridge that carries only a title, the colour menu's rewriting of a refinement label,
 * and the inventory record filter's string before and after it is enabled. JUnit builds a new
 * instance for each test, so the instance initializer refills the cartridge every time and nothing
 * one test does reaches another.
 */
package com.midadex.infront.cartridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.projects.store.assembler.cartridge.HelloWorldContentItem;
import atg.projects.store.assembler.cartridge.handler.CustomRefinementMenuConfig;
import atg.projects.store.assembler.cartridge.handler.CustomRefinementMenuHandler;
import atg.projects.store.assembler.cartridge.handler.HelloWorldCartridgeHandler;

import com.midadex.filter.InventoryRecordFilter;
import com.midadex.infront.assembler.BasicContentItem;
import com.midadex.infront.assembler.ContentItem;
import com.midadex.infront.cartridge.model.Refinement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AssemblerTest {

	private final BasicContentItem mCartridge = new BasicContentItem();

	{
		mCartridge.put("title", "Our picks");
	}

	@Test
	public void helloWorldWelcomesWithTheCartridgesProperties() throws Exception {
		HelloWorldContentItem hello = new HelloWorldCartridgeHandler().process(mCartridge);
		assertEquals("Hello World Jordan TEst !", hello.getWelcomeMessage());
		assertEquals("Our picks", hello.get("title"));
	}

	/** The label that the colour menu handler gives the refinement Navy. */
	private String menuLabel(String pDimensionName, boolean pShowColorImage) throws Exception {
		CustomRefinementMenuHandler handler = new CustomRefinementMenuHandler();
		// The colour dimension is fixed here, so the caller's dimension name alone decides whether
		// the refinement is on it.
		handler.setColorDimensionName("product.color");
		CustomRefinementMenuConfig config = new CustomRefinementMenuConfig();
		config.put("dimensionName", pDimensionName);
		config.setShowColorImage(pShowColorImage);
		List<Refinement> refinements = new ArrayList<Refinement>();
		refinements.add(new Refinement());
		refinements.get(0).setLabel("Navy");
		config.put("refinements", refinements);
		return handler.process(config).getRefinements().get(0).getLabel();
	}

	@Test
	public void colourMenuLabelsBecomeImagePaths() throws Exception {
		// Navy turns lower case inside the catalog's colour image path, so the label becomes a
		// file name rather than text.
		assertEquals("/crsdocroot/content/images/catalog/color-navy.gif", menuLabel("product.color", true));
	}

	@Test
	public void otherDimensionsOrNoColourImageKeepTheirLabels() throws Exception {
		assertEquals("Navy", menuLabel("product.size", true));
		// The image path needs both conditions: on the colour dimension with the image switched
		// off, the label stays as it was.
		assertEquals("Navy", menuLabel("product.color", false));
	}

	@Test
	public void recommendationsAnswerAResultsListOfTheirConfig() throws Exception {
		ContentItem results = new CustomProductRecommendHandler().process(mCartridge);
		assertTrue(results instanceof ResultsList);
		assertEquals("Our picks", results.get("title"));
	}

	@Test
	public void recordFilterExcludesOutOfStockOnlyWhenEnabled() {
		InventoryRecordFilter filter = new InventoryRecordFilter();
		// A new filter is off, so it gives the empty string until setEnable(true).
		assertEquals("", filter.buildRecordFilter());
		filter.setEnable(true);
		assertEquals("NOT(product.stockLevel:0)", filter.buildRecordFilter());
	}
}
