/* Stand-in for ATG's atg.repository.search.indexing.specifier.PropertyTypeEnum: the indexed type of a property; nothing here names one. */
package atg.repository.search.indexing.specifier;

public enum PropertyTypeEnum {
}
