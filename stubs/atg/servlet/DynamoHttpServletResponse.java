/* Stand-in for ATG's atg.servlet.DynamoHttpServletResponse: the answer to a page request, and where it was redirected. */
package atg.servlet;

public class DynamoHttpServletResponse {

	private String mRedirect;

	public String encodeRedirectURL(String pURL) {
		return pURL;
	}

	public void sendRedirect(String pURL) {
		mRedirect = pURL;
	}

	public String getRedirect() {
		return mRedirect;
	}
}
