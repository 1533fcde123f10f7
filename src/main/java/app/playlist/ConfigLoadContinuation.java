/*
 * Resumable frame for PlaylistSyncRepository.prefetchUri, keeping the repository and a
 * DispatchLogger that must outlive a suspension.
 */
package app.playlist;

import app.logging.DispatchLogger;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.prefetchUri].
 */
public final class ConfigLoadContinuation extends ContinuationImpl {
    public DispatchLogger config;

    public Object result;

    public final PlaylistSyncRepository service;

    public int label;

    public ConfigLoadContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the top bit of label, then re-enters prefetchUri with
        // a null argument and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.prefetchUri(null, this);
    }
}
