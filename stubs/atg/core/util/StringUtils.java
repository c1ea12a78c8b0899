/* Stand-in for ATG's atg.core.util.StringUtils: only the check this module calls. */
package atg.core.util;

public class StringUtils {

	public static boolean isEmpty(String pString) {
		return pString == null || pString.length() == 0;
	}
}
