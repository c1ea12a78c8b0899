/*
 * Stand-in for ATG Nucleus's atg.nucleus.logging.ApplicationLogging: a logger that classes log
 * through. Only the members this module calls.
 */
package atg.nucleus.logging;

public interface ApplicationLogging {

	boolean isLoggingDebug();

	void logDebug(String pMessage);
}
