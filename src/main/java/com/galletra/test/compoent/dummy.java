/*
 * A service that only hands its logging lookup to GenericService and adds no behaviour of its own.
 */
package com.galletra.test.compoent;

import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;

public class dummy extends GenericService {

	/* (non-Javadoc)
	 * @see atg.nucleus.GenericService#getLoggingForVlogging()
	 */
	@Override
	protected ApplicationLogging getLoggingForVlogging() {
		return super.getLoggingForVlogging();
	}
	
}
