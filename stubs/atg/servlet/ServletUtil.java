/* Stand-in for ATG's atg.servlet.ServletUtil: the request the thread is serving, which the host sets. */
package atg.servlet;

public class ServletUtil {

	private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest = new ThreadLocal<DynamoHttpServletRequest>();

	public static DynamoHttpServletRequest getCurrentRequest() {
		return sCurrentRequest.get();
	}

	public static void setCurrentRequest(DynamoHttpServletRequest pRequest) {
		sCurrentRequest.set(pRequest);
	}
}
