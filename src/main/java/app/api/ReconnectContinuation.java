/*
 * Saved state for resuming TvClient.subscribePlaylist, holding the owning client, a logger slot,
 * the last result and a label. On resumption it stores the result, sets the label's top bit and
 * re-enters subscribePlaylist with null for all seven value arguments and itself as the final
 * argument.
 */
package app.api;

import logging.Logger;

public final class ReconnectContinuation extends k9.c_2 {
    public final TvClient owner;
    public Logger logger;
    public Object result;
    public int label;

    public ReconnectContinuation(TvClient tvClient, i9.c_2 continuation) {
        super(continuation);
        this.owner = tvClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= 0x80000000;
        return this.owner.subscribePlaylist(null, null, null, null, null, null, null, this);
    }
}
