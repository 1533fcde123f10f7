/*
 * Pushes its one stored ChangeEvent into holder.buffer each time emit is called.
 */
package app.media.playback

class FlowEmitter(private val holder: SharedFlowHolder, private val event: ChangeEvent) {
    suspend fun emit() {
        holder.buffer.emit(event)
    }
}
