/*
 * Resumable frame for PlaylistSyncRepository.deletePlaylist; page counters, a retry count, a
 * string and a Request survive its suspensions here.
 */
package app.playlist;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.deletePlaylist].
 */
public final class RequestContinuation extends ContinuationImpl {
    public int pageCount;

    public String token;

    public int pageIndex;

    public Object result;

    public int label;

    public final PlaylistSyncRepository service;

    public int retries;

    public Request request;

    public RequestContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value, sets the top bit of label and calls deletePlaylist with a
        // null argument and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.deletePlaylist(null, this);
    }
}
