/* Stand-in for ATG's atg.endeca.assembler.navigation.filter.RecordFilterBuilderImpl: the navigation asks it for the record filter to apply. */
package atg.endeca.assembler.navigation.filter;

public abstract class RecordFilterBuilderImpl {

	public abstract String buildRecordFilter();
}
