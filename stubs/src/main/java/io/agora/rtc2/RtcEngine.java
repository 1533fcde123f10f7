package io.agora.rtc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Agora voice SDK (io.agora.rtc2, not served by Maven Central). Engines of this
 * process meet in channels by name instead of over Agora's network: joining reports
 * onJoinChannelSuccess to the joiner and onUserJoined to each engine already there (and them to
 * the joiner); leaving reports onUserOffline to those left. No audio is carried; mute is kept.
 * As in the SDK, one engine is current: {@link #create} makes it, {@link #destroy} ends it.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger LAST_UID = new AtomicInteger(1000);
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean audioEnabled;
    private boolean localAudioMuted;

    protected RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        current = new RtcEngine(config);
        return current;
    }

    /** Ends the current engine; it leaves its channel first. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            engine = current;
            current = null;
        }
        if (engine != null) engine.leaveChannel();
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) return -17; // already in a channel
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : LAST_UID.incrementAndGet();
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, name -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        if (handler != null) handler.onJoinChannelSuccess(channelName, uid, 0);
        for (RtcEngine other : others) {
            if (other.handler != null) other.handler.onUserJoined(uid, 0);
            if (handler != null) handler.onUserJoined(other.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        int leaving;
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
            leaving = uid;
            channel = null;
        }
        for (RtcEngine other : others) {
            if (other.handler != null) other.handler.onUserOffline(leaving, 0);
        }
        return 0;
    }
}
