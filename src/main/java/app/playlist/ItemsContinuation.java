/*
 * Resumable frame for PlaylistSyncRepository.syncItemsToServer; the list, iterator and counters
 * let that method keep its place in a loop across suspensions.
 */
package app.playlist;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [PlaylistSyncRepository.syncItemsToServer].
 */
public final class ItemsContinuation extends ContinuationImpl {
    public int index;

    public List items;

    public Object result;

    public int label;

    public final PlaylistSyncRepository service;

    public int count;

    /**
     * The iterator's position survives a suspension because it lives here.
     */
    public Iterator iterator;

    public String name;

    public ItemsContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value, sets the top bit of label and re-enters syncItemsToServer
        // with zero, two nulls and this frame.
        this.result = result;
        label |= 0x80000000;
        return service.syncItemsToServer(0, null, null, this);
    }
}
