/* Stand-in for ATG's atg.dtm.TransactionDemarcationException: a transaction could not be joined or begun. */
package atg.dtm;

public class TransactionDemarcationException extends Exception {

	public TransactionDemarcationException(Throwable pCause) {
		super(pCause);
	}
}
