/*
 * Stand-in for ATG's atg.service.pipeline.PipelineProcessor: a link of a pipeline chain. The
 * pipeline manager runs it and follows the return code to the next link.
 */
package atg.service.pipeline;

public interface PipelineProcessor {

	int runProcess(Object pParam, PipelineResult pResult) throws Exception;

	int[] getRetCodes();
}
