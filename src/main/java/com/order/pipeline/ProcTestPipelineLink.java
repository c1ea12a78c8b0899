/*
 * Pipeline processor that logs a debug message and always returns 1, which is the only code
 * getRetCodes lists.
 */
package com.order.pipeline;

import atg.commerce.order.processor.SavedProperties;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

public class ProcTestPipelineLink extends SavedProperties implements PipelineProcessor {

	
	@Override
	public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
		if(isLoggingDebug()) {
			logDebug("This is custom pipeline chain");
		}
		return 1;
	}

	@Override
	public int[] getRetCodes() {
		// This must list every value runProcess can return.
		return new int[] {1};
	}

}
