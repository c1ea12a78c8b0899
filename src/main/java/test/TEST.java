/*
 * Nucleus service that runs the base startup, then logs a debug message when debug logging is
 * enabled.
 */
package test;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

public class TEST extends GenericService{

	
	
	public void doStartService() throws ServiceException {
		super.doStartService();
		
		if(isLoggingDebug()) {
			logDebug("This is test class");
		}
	}
}
