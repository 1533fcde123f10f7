/*
 * Resumable frame for PlaylistSyncRepository.showSyncMessage; counters, two strings and a Request
 * keep that method's progress across suspensions.
 */
package app.playlist;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.showSyncMessage].
 */
public final class SuspendResultLambda extends ContinuationImpl {
    public int index;

    public int total;

    public Object result;

    public final PlaylistSyncRepository service;

    public int count;

    public int label;

    public String name;

    public String id;

    public Request request;

    public SuspendResultLambda(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value, raises the top bit of label and re-enters showSyncMessage
        // with two nulls and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.showSyncMessage(null, null, this);
    }
}
