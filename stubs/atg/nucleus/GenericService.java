/*
 * Stand-in for ATG Nucleus's atg.nucleus.GenericService, the base of a Nucleus component: the
 * absolute name Nucleus gives it, its logging flags (debug off, error on) and its start hook.
 * logDebug and logError print with the component's name whatever the flags say: callers check them.
 */
package atg.nucleus;

import atg.nucleus.logging.ApplicationLogging;

public class GenericService implements ApplicationLogging {

	private String mAbsoluteName;
	private boolean mLoggingDebug;
	private boolean mLoggingError = true;

	public String getAbsoluteName() {
		return mAbsoluteName;
	}

	public void setAbsoluteName(String pAbsoluteName) {
		mAbsoluteName = pAbsoluteName;
	}

	public boolean isLoggingDebug() {
		return mLoggingDebug;
	}

	public void setLoggingDebug(boolean pLoggingDebug) {
		mLoggingDebug = pLoggingDebug;
	}

	public boolean isLoggingError() {
		return mLoggingError;
	}

	public void logDebug(String pMessage) {
		System.out.println("debug " + getAbsoluteName() + ": " + pMessage);
	}

	public void logError(Throwable pError) {
		System.out.println("error " + getAbsoluteName() + ": " + pError);
	}

	public void doStartService() throws ServiceException {
	}

	protected ApplicationLogging getLoggingForVlogging() {
		return this;
	}
}
