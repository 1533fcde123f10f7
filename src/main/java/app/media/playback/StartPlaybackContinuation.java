/*
 * Holds the state of a suspended owner.startPlayback call: the channel, RTMP flag, mime type, URL,
 * user agent, selector, notification config and mime entry, plus label and result. On resumption
 * it records the result, sets label's sign bit and calls startPlayback(null, false, this).
 */
package app.media.playback;

import channels.ChannelEntity;
import channels.ChannelSelector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import notification.NotificationConfig;

public final class StartPlaybackContinuation extends ContinuationImpl {
    public final SessionRevokeTask owner;
    public ChannelEntity mediaInfo;
    public boolean useRtmp;
    public String mimeType;
    public String url;
    public String userAgent;
    public ChannelSelector mediaSource;
    public NotificationConfig config;
    public MimeEntry mimeState;
    public int label;
    public Object result;

    public StartPlaybackContinuation(SessionRevokeTask owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startPlayback(null, false, this);
    }
}
