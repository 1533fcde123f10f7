/*
 * Resumable frame for PlaylistSyncRepository.getXtreamSeries, keeping the repository and a
 * ChannelEntity across a suspension.
 */
package app.playlist;

import app.channel.ChannelEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.getXtreamSeries].
 */
public final class SourceContinuation extends ContinuationImpl {
    public Object result;

    public final PlaylistSyncRepository service;

    public ChannelEntity source;

    public int label;

    public SourceContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value, sets the top bit of label and calls getXtreamSeries with a null
        // argument and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.getXtreamSeries(null, this);
    }
}
