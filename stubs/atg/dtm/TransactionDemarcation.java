/*
 * Stand-in for ATG's atg.dtm.TransactionDemarcation: begin joins the transaction that the thread
 * is in, or begins one on the transaction manager.
 */
package atg.dtm;

import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

public class TransactionDemarcation {

	public void begin(TransactionManager pTransactionManager, int pTransactionMode)
			throws TransactionDemarcationException {
		try {
			if (pTransactionManager.getTransaction() == null) {
				pTransactionManager.begin();
			}
		} catch (NotSupportedException | SystemException e) {
			throw new TransactionDemarcationException(e);
		}
	}
}
