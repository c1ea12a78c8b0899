/* Stand-in for ATG Nucleus's atg.nucleus.ServiceException: a component failed to start. */
package atg.nucleus;

public class ServiceException extends Exception {

	public ServiceException(Throwable pCause) {
		super(pCause);
	}
}
