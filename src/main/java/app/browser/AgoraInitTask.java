/*
 * Sets up an Agora RtcEngine and joins a voice channel, but only when the session's status passes
 * l5.a_2.x; otherwise it does nothing. The constructor captures a channel id, a context and three
 * Y_2 holders. create copies them into a fresh task for a new continuation, and invoke runs that
 * copy's invokeSuspend at once with the unit value. The created engine is written into engineRef,
 * and all three holders go to the AgoraEventHandler. Any exception during setup is logged under
 * the "Agora" tag and not rethrown, so callers always get the unit value back.
 */
package app.browser;

import android.content.Context;
import android.util.Log;

import app.chat2.AgoraEventHandler;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import app.host.Y_2;

public final class AgoraInitTask extends k9.i_2 implements s9.n {
    public final String channelId;
    public final Context context;
    public final Y_2 engineRef;
    public final Y_2 eventRef;
    public final a6.g_2 session;
    public final Y_2 speakerRef;

    public AgoraInitTask(a6.g_2 permissionState, String str, Context context, Y_2 mutableState, Y_2 mutableState2, Y_2 mutableState3, i9.c_2 continuation) {
        super(2, continuation);
        this.session = permissionState;
        this.channelId = str;
        this.context = context;
        this.engineRef = mutableState;
        this.speakerRef = mutableState2;
        this.eventRef = mutableState3;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new AgoraInitTask(this.session, this.channelId, this.context, this.engineRef, this.speakerRef, this.eventRef, continuation);
    }

    @Override // s9.n
    public final Object invoke(Object obj, Object obj2) {
        i9.c_2 continuation = (i9.c_2) obj2;
        AgoraInitTask agoraInitTask = (AgoraInitTask) create((H9.C_2) obj, continuation);
        e9.C_2 unit = e9.C_2.a;
        agoraInitTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y_2 mutableState = this.speakerRef;
        Y_2 mutableState2 = this.engineRef;
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        if (l5.a_2.x(this.session.getStatus())) {
            try {
                RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();
                Context context = this.context;
                Y_2 mutableState3 = this.eventRef;
                // The application context, not the one passed in, is handed to the engine, so the
                // engine keeps no reference to the caller's context.
                rtcEngineConfig.mContext = context.getApplicationContext();
                rtcEngineConfig.mAppId = "YOUR_AGORA_APP_ID";
                rtcEngineConfig.mEventHandler = new AgoraEventHandler(mutableState2, mutableState, mutableState3, 1);
                RtcEngine rtcEngineCreate = RtcEngine.create(rtcEngineConfig);
                rtcEngineCreate.setChannelProfile(0);
                // Speakerphone starts in whatever state speakerRef holds, as read by
                // BrowserPanelsKt.isSpeakerOn.
                rtcEngineCreate.setEnableSpeakerphone(BrowserPanelsKt.isSpeakerOn(mutableState));
                // The engine is stored before joining, so engineRef still holds it even if
                // joinChannel throws.
                mutableState2.setValue(rtcEngineCreate);
                String str = this.channelId;
                ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
                channelMediaOptions.autoSubscribeAudio = Boolean.TRUE;
                channelMediaOptions.publishMicrophoneTrack = Boolean.TRUE;
                channelMediaOptions.clientRoleType = new Integer(1);
                // The token argument is null and the uid is 0; the options turn on audio
                // auto-subscription and microphone publishing.
                rtcEngineCreate.joinChannel(null, str, 0, channelMediaOptions);
            } catch (Exception e10) {
                Log.e("Agora", "Failed to init Agora", e10);
            }
        }
        return e9.C_2.a;
    }
}
