/* Stand-in for ATG's atg.repository.search.indexing.Context: the indexer's state for one run; nothing here reads it. */
package atg.repository.search.indexing;

public class Context {
}
