/*
 * Turns each incoming content item into a HelloWorldContentItem, sets a welcome message on it, and
 * returns it as the cartridge output.
 */
package atg.projects.store.assembler.cartridge.handler;

import atg.projects.store.assembler.cartridge.HelloWorldContentItem;

import com.midadex.infront.assembler.AbstractCartridgeHandler;
import com.midadex.infront.assembler.CartridgeHandlerException;
import com.midadex.infront.assembler.ContentItem;

public class HelloWorldCartridgeHandler extends AbstractCartridgeHandler {

  @Override
  public HelloWorldContentItem process(ContentItem pContentItem) throws CartridgeHandlerException {
    HelloWorldContentItem helloWorld = new HelloWorldContentItem(pContentItem);
    // Every call sets the same fixed text, whatever the incoming item held under that key.
    helloWorld.setWelcomeMessage("Hello World Jordan TEst !");
    return helloWorld;
  }
}
