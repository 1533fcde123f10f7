/*
 * Resumable frame for PlaylistSyncRepository.getPlaylistByUrl; its int, string and Request fields
 * carry that method's progress across suspensions.
 */
package app.playlist;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.getPlaylistByUrl].
 */
public final class FetchContinuation extends ContinuationImpl {
    public int pageCount;

    public String token;

    public int pageIndex;

    public Object result;

    public int label;

    public final PlaylistSyncRepository service;

    public int retries;

    public Request request;

    public FetchContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each resume records the delivered value, sets the top bit of label and re-enters
        // getPlaylistByUrl with this frame and a null argument.
        this.result = result;
        label |= 0x80000000;
        return service.getPlaylistByUrl(null, this);
    }
}
