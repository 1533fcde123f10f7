package app.io.stream;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SegmentBuffer extends SegmentBase {

    /**
     * The field must stay a volatile int, or building the updater fails.
     */
    public static final AtomicIntegerFieldUpdater SEGMENT_COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SegmentBuffer.class, "b");
    // Named "b" because the updater looks the field up by that name.
    public volatile int b;
}
