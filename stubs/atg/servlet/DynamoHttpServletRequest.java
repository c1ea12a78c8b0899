/*
 * Stand-in for ATG's atg.servlet.DynamoHttpServletRequest: a page request, its parameters (an
 * oparam is one that is a DynamoServlet) and the components that the host bound by Nucleus path.
 */
package atg.servlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

public class DynamoHttpServletRequest {

	private final Map<String, Object> mParameters = new HashMap<String, Object>();
	private final Map<String, Object> mComponents = new HashMap<String, Object>();

	public Object getObjectParameter(String pName) {
		return mParameters.get(pName);
	}

	public String getParameter(String pName) {
		Object value = getObjectParameter(pName);
		return value == null ? null : value.toString();
	}

	public void setParameter(String pName, Object pValue) {
		mParameters.put(pName, pValue);
	}

	public boolean serviceLocalParameter(String pName, DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException, IOException {
		Object oparam = getObjectParameter(pName);
		if (!(oparam instanceof DynamoServlet)) {
			return false;
		}
		((DynamoServlet) oparam).service(pRequest, pResponse);
		return true;
	}

	public Object resolveName(String pName) {
		return mComponents.get(pName);
	}

	public void bindComponent(String pName, Object pComponent) {
		mComponents.put(pName, pComponent);
	}
}
