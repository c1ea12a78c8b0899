/* Stand-in for the Endeca Assembler's CartridgeHandlerException: a cartridge handler failed. */
package com.midadex.infront.assembler;

public class CartridgeHandlerException extends Exception {
}
