/*
 * Holds the state of CompositeHolder.sync between re-entries: invokeSuspend saves the value it is
 * resumed with in rawResult, updates label, and calls owner.sync with null and this same object.
 * The remaining fields carry paging, list and category values.
 */
package app.xtream;

import app.ui.CompositeHolder;
import java.util.List;

public final class SyncContinuation extends k9.c_2 {
    /**
     * Only rawResult and label are written in this class; offset through title and retryCount are
     * never assigned here.
     */
    public Integer offset;
    public int pageIndex;
    public int pageCount;
    public Integer total;
    public List liveItems;
    public List vodItems;
    public List seriesItems;
    public String categoryName;
    public String categoryId;
    public String streamId;
    public int retryCount;
    public Object rawResult;
    public int label;
    public String title;
    public final CompositeHolder owner;

    public SyncContinuation(CompositeHolder compositeHolder, k9.c_2 continuation) {
        super(continuation);
        this.owner = compositeHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
