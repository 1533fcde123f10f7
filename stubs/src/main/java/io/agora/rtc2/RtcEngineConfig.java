package io.agora.rtc2;

import android.content.Context;

/** Stand-in for the Agora voice SDK: what an engine is created with. */
public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
