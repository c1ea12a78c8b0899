/*
 * Stand-in for ATG's atg.servlet.DynamoServlet: a component that a page calls (a droplet), and the
 * form of an oparam, the piece of page that a droplet renders.
 */
package atg.servlet;

import atg.nucleus.GenericService;

import java.io.IOException;

import javax.servlet.ServletException;

public abstract class DynamoServlet extends GenericService {

	public abstract void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
			throws ServletException, IOException;
}
