/*
 * Resumable frame for PlaylistSyncRepository.syncAllPlaylists, carrying two iterators, several
 * counters and strings, an ImportRequest and an XtreamSource across suspensions.
 */
package app.playlist;

import app.importer.ImportRequest;
import app.xtream.XtreamSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

/**
 * Continuation class for
 * [PlaylistSyncRepository.syncAllPlaylists].
 */
public final class ImportContinuation extends ContinuationImpl {
    public int index;

    public String key;

    public String url;

    public Object result;

    public String id;

    public final PlaylistSyncRepository service;

    public int limit;

    public ImportRequest source;

    public String name;

    public XtreamSource item;

    public int count;

    public int total;

    /**
     * A saved Iterator keeps its position, so a loop that suspends mid-way continues from the next
     * element rather than restarting.
     */
    public Iterator iterator;

    public Object first;

    public int offset;

    public Object second;

    public Object value;

    public Integer size;

    public String title;

    public String suffix;

    public Iterator entries;

    public String prefix;

    public int label;

    public ImportContinuation(PlaylistSyncRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value, sets the top bit of label and calls syncAllPlaylists again,
        // passing only this frame.
        this.result = result;
        label |= 0x80000000;
        return service.syncAllPlaylists(this);
    }
}
