/* Stand-in for ATG's atg.endeca.assembler.navigation.filter.PropertyConstraint: a record filter on one property's value, in Endeca's syntax name:value. */
package atg.endeca.assembler.navigation.filter;

public class PropertyConstraint {

	private final String mPropertyName;
	private final String mPropertyValue;

	public PropertyConstraint(String pPropertyName, String pPropertyValue) {
		mPropertyName = pPropertyName;
		mPropertyValue = pPropertyValue;
	}

	@Override
	public String toString() {
		return mPropertyName + ":" + mPropertyValue;
	}
}
