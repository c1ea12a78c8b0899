/*
 * Stand-in for ATG's atg.dtm.TransactionDemarcation: begin joins the transaction that the thread
 * is in, or begins one on the transaction manager; end commits the one it began, if still open.
 */
package atg.dtm;

import javax.transaction.TransactionManager;

public class TransactionDemarcation {

	private TransactionManager mBegunOn;

	/**
	 * The mode is ignored here, unlike ATG, which honours modes such as REQUIRES_NEW.
	 */
	public void begin(TransactionManager pTransactionManager, int pTransactionMode)
			throws TransactionDemarcationException {
		try {
			if (pTransactionManager.getTransaction() == null) {
				pTransactionManager.begin();
				mBegunOn = pTransactionManager;
			}
		} catch (Exception e) {
			throw new TransactionDemarcationException(e);
		}
	}

	public void end() throws TransactionDemarcationException {
		try {
			if (mBegunOn != null && mBegunOn.getTransaction() != null) {
				mBegunOn.commit();
			}
		} catch (Exception e) {
			throw new TransactionDemarcationException(e);
		}
	}
}
