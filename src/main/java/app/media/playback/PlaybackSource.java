/*
 * Plain mutable holder with no behavior, made of four fields: startPositionMs, userAgent, url and
 * tunneling.
 */
package app.media.playback;

public final class PlaybackSource {

    public long startPositionMs;
    public String userAgent;
    public String url;
    public boolean tunneling;
}
