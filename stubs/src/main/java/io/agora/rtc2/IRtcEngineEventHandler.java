package io.agora.rtc2;

/**
 * Stand-in for the Agora voice SDK (io.agora.rtc2, not served by Maven Central): the events an
 * engine reports about its channel. The app overrides the ones it needs.
 */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
