/*
 * Function0 that builds log text on demand. invoke formats the five captured values in a fixed
 * order (mimetype, url, user-agent, rtmp, tunneling) and returns a new String on each call. Null
 * strings print as "null" and the booleans as true or false.
 */
package app.media.playback;

import kotlin.jvm.functions.Function0;

public final class TryPlayLogMessage implements Function0 {

    public final String mimeType;
    public final String url;
    public final String userAgent;
    public final boolean useRtmp;
    public final boolean tunneling;

    public TryPlayLogMessage(String mimeType, String url, String userAgent, boolean useRtmp, boolean tunneling) {
        this.mimeType = mimeType;
        this.url = url;
        this.userAgent = userAgent;
        this.useRtmp = useRtmp;
        this.tunneling = tunneling;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("tryPlay, mimetype: ");
        sb.append(mimeType);
        sb.append(", url: ");
        sb.append(url);
        sb.append(", user-agent: ");
        sb.append(userAgent);
        sb.append(", rtmp: ");
        sb.append(useRtmp);
        sb.append(", tunneling: ");
        sb.append(tunneling);
        return sb.toString();
    }
}
