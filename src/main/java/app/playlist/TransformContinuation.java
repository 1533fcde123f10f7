/*
 * Resumable frame for PlaylistSyncRepository.syncPlaylist; counters, an id, a Request and a
 * ChannelSelector keep that method's state between suspensions.
 */
package app.playlist;

import app.channel.ChannelSelector;
import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.syncPlaylist].
 */
public final class TransformContinuation extends ContinuationImpl {
    public int index;

    public int total;

    public Object result;

    public final PlaylistSyncRepository service;

    public int count;

    public int label;

    /**
     * The selector must be stored here because a local variable would not survive the suspension.
     */
    public ChannelSelector filter;

    public String id;

    public Request request;

    public TransformContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value, sets the top bit of label and calls syncPlaylist with a null
        // argument and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.syncPlaylist(null, this);
    }
}
