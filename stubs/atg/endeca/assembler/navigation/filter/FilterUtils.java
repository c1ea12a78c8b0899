/* Stand-in for ATG's atg.endeca.assembler.navigation.filter.FilterUtils: builds record filters in Endeca's syntax. */
package atg.endeca.assembler.navigation.filter;

public class FilterUtils {

	public static PropertyConstraint constraint(String pPropertyName, String pPropertyValue) {
		return new PropertyConstraint(pPropertyName, pPropertyValue);
	}

	public static String not(PropertyConstraint pConstraint) {
		return "NOT(" + pConstraint + ")";
	}
}
