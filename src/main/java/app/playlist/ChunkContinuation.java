/*
 * Resumable frame for WebdavFileSource.fetchFile, holding the source plus the values that method
 * parks here between suspensions.
 */
package app.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for
 * [WebdavFileSource.fetchFile].
 */
public final class ChunkContinuation extends ContinuationImpl {
    public int index;

    public Object result;

    public int label;

    public final WebdavFileSource source;

    public String name;

    public ChunkContinuation(WebdavFileSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, the delivered value is kept and the top bit of label is set, then fetchFile
        // is re-entered with this same frame.
        this.result = result;
        label |= 0x80000000;
        return source.fetchFile(0, null, this);
    }
}
