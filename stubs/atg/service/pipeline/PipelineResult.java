/* Stand-in for ATG's atg.service.pipeline.PipelineResult: what a pipeline's run gathers; nothing here reads it. */
package atg.service.pipeline;

public interface PipelineResult {
}
