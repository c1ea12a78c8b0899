/* Stand-in for ATG Nucleus's atg.nucleus.naming.ParameterName: the name of a page parameter. */
package atg.nucleus.naming;

public class ParameterName {

	private final String mName;

	private ParameterName(String pName) {
		mName = pName;
	}

	public static ParameterName getParameterName(String pName) {
		return new ParameterName(pName);
	}

	@Override
	public String toString() {
		return mName;
	}
}
