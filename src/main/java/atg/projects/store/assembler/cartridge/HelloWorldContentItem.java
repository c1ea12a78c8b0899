/*
 * Wraps a content item and keeps its welcome message under the single MSG_KEY key, so the getter
 * reads back what the setter stored.
 */
package atg.projects.store.assembler.cartridge;

import com.midadex.infront.assembler.BasicContentItem;
import com.midadex.infront.assembler.ContentItem;

public class HelloWorldContentItem extends BasicContentItem {

  public static final String MSG_KEY = "welcomeMessage";

  public HelloWorldContentItem(ContentItem pContentItem) {
    super(pContentItem);
  }

  public String getWelcomeMessage() {
    // Throws ClassCastException if the value stored under the key is not a String.
    return (String) getTypedProperty(MSG_KEY);
  }

  public void setWelcomeMessage(String msg) {
    put(MSG_KEY, msg);
  }
}
