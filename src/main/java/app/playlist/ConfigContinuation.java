/*
 * Resumable frame for PlaylistSyncRepository.getAllPlaylists, keeping the repository and a
 * DispatchLogger that must outlive a suspension.
 */
package app.playlist;

import app.logging.DispatchLogger;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.getAllPlaylists].
 */
public final class ConfigContinuation extends ContinuationImpl {
    public DispatchLogger config;

    public Object result;

    public final PlaylistSyncRepository service;

    public int label;

    public ConfigContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the top bit of label, then calls getAllPlaylists
        // again, passing only this same frame.
        this.result = result;
        label |= 0x80000000;
        return service.getAllPlaylists(this);
    }
}
