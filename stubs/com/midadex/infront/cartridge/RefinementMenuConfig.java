/*
 * Stand-in for the Endeca Assembler's RefinementMenuConfig: a menu cartridge's settings, with the
 * refinements that the search engine gave for its dimension under "refinements".
 */
package com.midadex.infront.cartridge;

import com.midadex.infront.assembler.BasicContentItem;

public class RefinementMenuConfig extends BasicContentItem {
}
