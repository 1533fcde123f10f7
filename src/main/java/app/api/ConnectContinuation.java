/*
 * Saved state for resuming TvClient.sendRemote. It keeps the owning client, a logger slot, the
 * last result and a label. Each resumption stores the incoming result, sets the label's top bit
 * and calls sendRemote again with this object as its continuation.
 */
package app.api;

import logging.Logger;

public final class ConnectContinuation extends k9.c_2 {
    public final TvClient owner;
    public Logger logger;
    public Object result;
    public int label;

    public ConnectContinuation(TvClient tvClient, i9.c_2 continuation) {
        super(continuation);
        this.owner = tvClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= 0x80000000;
        return this.owner.sendRemote(0, this);
    }
}
