/*
 * Resumable frame for PlaylistSyncRepository.notifyPlaylistChanged, keeping the repository and one
 * key string across a suspension.
 */
package app.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.notifyPlaylistChanged].
 */
public final class KeyContinuation extends ContinuationImpl {
    public String key;

    public Object result;

    public int label;

    public final PlaylistSyncRepository service;

    public KeyContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, raises the top bit of label and calls notifyPlaylistChanged
        // with a null argument and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.notifyPlaylistChanged(null, this);
    }
}
