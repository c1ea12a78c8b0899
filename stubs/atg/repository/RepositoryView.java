/* Stand-in for ATG's atg.repository.RepositoryView: the items of one item type, for a query to look through. */
package atg.repository;

import java.util.Collection;

public class RepositoryView {

	private final Collection<? extends RepositoryItem> mItems;

	public RepositoryView(Collection<? extends RepositoryItem> pItems) {
		mItems = pItems;
	}

	public Collection<? extends RepositoryItem> getItems() {
		return mItems;
	}
}
