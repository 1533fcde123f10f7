/*
 * Resumable frame for PlaylistSyncRepository.resolveLocalUri, holding only the repository, the
 * resumed value and the label.
 */
package app.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.resolveLocalUri].
 */
public final class ValueContinuation extends ContinuationImpl {
    public Object result;

    public final PlaylistSyncRepository service;

    public int label;

    public ValueContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and sets the top bit of label before re-entering resolveLocalUri
        // with a null argument.
        this.result = result;
        label |= 0x80000000;
        return service.resolveLocalUri(null, this);
    }
}
