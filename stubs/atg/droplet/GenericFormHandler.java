/*
 * Stand-in for ATG's atg.droplet.GenericFormHandler: a form's handler collects the form's errors
 * and redirects to the failure URL when there are any, else to the success URL.
 */
package atg.droplet;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.ArrayList;
import java.util.List;

public class GenericFormHandler extends GenericService {

	private final List<DropletFormException> mFormExceptions = new ArrayList<DropletFormException>();

	public void addFormException(DropletFormException pException) {
		mFormExceptions.add(pException);
	}

	public boolean getFormError() {
		return !mFormExceptions.isEmpty();
	}

	public boolean checkFormRedirect(String pSuccessURL, String pFailureURL, DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) {
		pResponse.sendRedirect(getFormError() ? pFailureURL : pSuccessURL);
		return false;
	}
}
