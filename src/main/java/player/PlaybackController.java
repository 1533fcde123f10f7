/*
 * Video sink that tracks the current output format, position and period and forwards them to a
 * VideoSinkController. Size and speed changes rebuild the immutable format and push it through
 * updateOutput. seekTo notifies registered listeners on their executors, then either reports the
 * frame directly to the frame listener or records the position, applies a queued media source
 * holder and hands the seek to the sink controller. resetAfterFlush acts only in state 1; it
 * drains the holder queue down to its newest entry and posts a follow-up task to eventDispatcher,
 * which must already be set.
 */
package player;

import timing.TimestampQueue;

import lists.ImmutableList;
import lists.ImmutableListBuilder;
import lists.ImmutableLists;

import support.SeekHolder;

import app.dispatch.DispatchTask;
import app.dispatch.TaskRunnable;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;

import media.FormatBuilder;
import media.MediaPolicy;
import media.PageItem;
import media.PlayerEvent;
import media.SurfaceSpec;
import media.VideoOutput;
import media.VideoSink;

import util.Clock;
import util.HandlerWrapper;
import util.VideoSize;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaybackController implements VideoSink {
    public static final SeekHolder EMPTY_HOLDER = new SeekHolder(1);
    public final Context context;
    public final ImmutableList defaultList;
    public final MediaPolicy defaultPolicy;
    public HandlerWrapper eventDispatcher;
    public PageItem format;
    public FrameReleaseListener frameListener;
    public final boolean lowLatency;
    /**
     * Holders queued by timestamp; seekTo looks one up for the seek position, and resetAfterFlush
     * keeps only the newest.
     */
    public TimestampQueue mediaSourceHolderQueue;
    /**
     * Copy-on-write, so each notification loop iterates over a snapshot that later registrations
     * do not disturb.
     */
    public final CopyOnWriteArraySet mediaSourceListeners;
    public final Clock clock;
    public final long offsetUs;
    public Pair onFrameDrawnListener;
    /**
     * seekTo does nothing while this count is above zero; resetAfterFlush raises it.
     */
    public int pendingFlushes;
    public final Timeline outputSink;
    public int periodIndex;
    public long positionUs;
    public final SparseArray trackStates;
    public final PlaybackSettings settings;
    public final VideoSinkController videoSinkController;
    public final EventHandler eventHandler;
    public VideoOutput videoOutput;
    public int inputCount;

    /**
     * Set when a seek reaches seekTargetUs; a forced resetAfterFlush clears it.
     */
    public boolean seekPending;

    /**
     * Position of the last non-forced seek, reset to the unset marker after a flush.
     */
    public long pendingPositionUs;

    /**
     * Starts at 0; resetAfterFlush runs only when this equals 1.
     */
    public int playbackState;

    /**
     * While set, any seek at or past this position clears the sink output.
     */
    public long seekTargetUs;

    public int pendingIndex;

    public PlaybackController(PlaybackOptions options) {
        Context context = options.context;
        this.context = context;
        mediaSourceHolderQueue = new TimestampQueue();
        PlaybackSettings settings = options.settings;
        // Settings are required, and a null value fails construction here.
        Objects.requireNonNull(settings);
        this.settings = settings;
        trackStates = new SparseArray<>();
        ImmutableListBuilder builder = ImmutableLists.EMPTY_BUILDER;
        defaultList = ImmutableList.EMPTY;
        defaultPolicy = MediaPolicy.DEFAULT;
        lowLatency = options.lowLatency;
        this.clock = options.clock;
        long j = options.offset;
        // The configured offset is stored negated; the unset marker stays as it is.
        this.offsetUs = j == -9223372036854775807L ? -9223372036854775807L : -j;
        outputSink = options.timeline;
        videoSinkController = new VideoSinkController(options.sinkConfig, outputSink, clock);
        this.eventHandler = new EventHandler(this);
        this.mediaSourceListeners = new CopyOnWriteArraySet();
        FormatBuilder formatBuilder = new FormatBuilder();
        this.format = new PageItem(formatBuilder);
        this.positionUs = -9223372036854775807L;
        this.pendingPositionUs = -9223372036854775807L;
        this.seekTargetUs = -9223372036854775807L;
        this.pendingIndex = -1;
        this.playbackState = 0;
    }

    @Override
    public final void onPlayerEvent(PlayerEvent event) {
        Iterator it = mediaSourceListeners.iterator();
        while (it.hasNext()) {
            VideoListener listener = (VideoListener) it.next();
            listener.executor.execute(new TaskRunnable(listener, listener.listener, event, 8));
        }
    }

    @Override
    public final void onSeek(long presentationTimeUs) {
    }

    @Override
    public final void setVideoSize(int width, int height) {
        int i = width;
        int i2 = height;
        // The format is immutable, so it is copied into a builder, given the new size, rebuilt and
        // then pushed to the sink.
        FormatBuilder formatBuilder = format.buildUpon();
        formatBuilder.width = i;
        formatBuilder.height = i2;
        this.format = new PageItem(formatBuilder);
        updateOutput();
    }

    @Override
    public final void seekTo(long positionUs, boolean force) {
        // Ignored while flushes are still pending.
        if (pendingFlushes <= 0) {
            Iterator it = this.mediaSourceListeners.iterator();
            while (it.hasNext()) {
                VideoListener listener = (VideoListener) it.next();
                Objects.requireNonNull(listener.listener);
                Runnable r1 = new ListenerRunnable(listener.listener, 2);
                listener.executor.execute(r1);
            }
            // A forced seek reports the position straight to the frame listener with an unset
            // release time. It skips the holder lookup and the sink seek, so with no frame
            // listener it only notifies listeners.
            if (force) {
                FrameReleaseListener frameReleaseListener = this.frameListener;
                if (frameReleaseListener != null) {
                    frameReleaseListener.onFrameReleased(positionUs, -9223372036854775807L, this.format, null);
                    return;
                }
            } else {
                this.pendingPositionUs = positionUs;
                // A holder returned for this position supplies the new position and period before
                // the output is reconfigured.
                MediaSourceHolder holder = (MediaSourceHolder) mediaSourceHolderQueue.floor(positionUs);
                if (holder != null) {
                    this.positionUs = holder.positionUs;
                    this.periodIndex = holder.periodIndex;
                    updateOutput();
                }
                VideoSinkController videoTestSink = this.videoSinkController;
                EventHandler handler = this.eventHandler;
                videoTestSink.seekTo(positionUs, handler);
                long targetUs = this.seekTargetUs;
                // Example: with seekTargetUs at 2000, a seek to 2500 clears the output and marks
                // the seek pending, while a seek to 1500 does neither.
                if (targetUs != -9223372036854775807L && positionUs >= targetUs) {
                    videoTestSink.clearOutput();
                    this.seekPending = true;
                }
            }
        }
    }

    /**
     * A non-null surface is passed with its size to both the output and the sink controller; a
     * null surface clears both. Nothing happens while videoOutput is unset.
     */
    public final void setVideoSurface(Surface surface, int width, int height) {
        VideoOutput it = videoOutput;
        if (it != null && surface != null) {
            it.setOutputSurface(new SurfaceSpec(surface, width, height, 0, false));
            this.videoSinkController.setSurface(surface, new VideoSize(width, height));
        } else if (it != null) {
            it.setOutputSurface(null);
            this.videoSinkController.clearSurface();
        }
    }

    /**
     * The speed is stored in the format's frameRate field and then pushed like a size change.
     */
    @Override
    public final void setPlaybackSpeed(float speed) {
        float playbackSpeed = speed;
        FormatBuilder formatBuilder = format.buildUpon();
        formatBuilder.frameRate = playbackSpeed;
        this.format = new PageItem(formatBuilder);
        updateOutput();
    }

    /**
     * Sends the current period, position and format, with an empty list, to the sink controller;
     * callers update those fields before calling.
     */
    public final void updateOutput() {
        ImmutableListBuilder outputs = ImmutableLists.EMPTY_BUILDER;
        videoSinkController.configure(this.periodIndex, this.positionUs, this.format, ImmutableList.EMPTY);
    }

    public static void resetAfterFlush(PlaybackController controller, boolean force) {
        if (controller.playbackState != 1) {
            return;
        }
        // This increment makes seekTo ignore calls while the count stays above zero.
        controller.pendingFlushes++;
        controller.videoSinkController.flush(force);
        // Keep only the latest queued holder and apply it.
        while (controller.mediaSourceHolderQueue.size() > 1) {
            controller.mediaSourceHolderQueue.pop();
        }
        // If a single holder remains, it is removed and applied; an empty queue leaves the
        // position and period unchanged.
        if (controller.mediaSourceHolderQueue.size() == 1) {
            MediaSourceHolder element = (MediaSourceHolder) controller.mediaSourceHolderQueue.pop();
            Objects.requireNonNull(element);
            controller.positionUs = element.positionUs;
            controller.periodIndex = element.periodIndex;
            controller.updateOutput();
        }
        controller.pendingPositionUs = -9223372036854775807L;
        DispatchTask backgroundHandler;
        // A forced flush also drops any seek target and the pending-seek flag.
        if (force) {
            controller.seekTargetUs = -9223372036854775807L;
            controller.seekPending = false;
        }
        // eventDispatcher must be set before a flush, or this throws.
        Objects.requireNonNull(controller.eventDispatcher);
        backgroundHandler = new DispatchTask(controller, 18);
        controller.eventDispatcher.post(backgroundHandler);
    }
}
