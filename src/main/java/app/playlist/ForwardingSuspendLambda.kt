package app.playlist

import app.batch.BatchProcessor

/**
 * Kinds 0 and 1 flush the batch processor; any other kind calls scrollTo(0) on the grid state.
 */
class ForwardingSuspendLambda(
    private val kind: Int,
    private val target: Any,
) : suspend (Any?, Any?) -> Unit {

    /**
     * Both invoke arguments are ignored. The cast throws ClassCastException if target doesn't
     * match kind.
     */
    override suspend fun invoke(receiver: Any?, argument: Any?) {
        if (kind == 0 || kind == 1) {
            (target as BatchProcessor).flush()
        } else {
            (target as GridDragState).scrollTo(0)
        }
    }
}
