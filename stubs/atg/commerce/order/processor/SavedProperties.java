/* Stand-in for ATG Commerce's atg.commerce.order.processor.SavedProperties: a base of order pipeline processors. */
package atg.commerce.order.processor;

import atg.nucleus.GenericService;

public class SavedProperties extends GenericService {
}
