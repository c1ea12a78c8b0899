/* Stand-in for the reference store's atg.projects.store.order.StoreOrderTools, the store's order tools component. */
package atg.projects.store.order;

import atg.nucleus.GenericService;

public class StoreOrderTools extends GenericService {
}
