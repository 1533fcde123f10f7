/*
 * Resumable frame for PlaylistSyncRepository.updateSubscriptionState, carrying two strings and a
 * PlaylistRepository across suspensions.
 */
package app.playlist;

import app.playlist.repository.PlaylistRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.updateSubscriptionState].
 */
public final class RequestSuspendLambda extends ContinuationImpl {
    public Object result;

    public int label;

    public String name;

    public PlaylistRepository request;

    public final PlaylistSyncRepository service;

    public String id;

    public RequestSuspendLambda(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and raises the top bit of label before re-entering
        // updateSubscriptionState with a null argument.
        this.result = result;
        label |= 0x80000000;
        return service.updateSubscriptionState(null, this);
    }
}
