/*
 * Holds a single PlayerManagerImpl reference as owner and has no behavior.
 */
package app.media.playback;

import com.m3u.data.service.internal.PlayerManagerImpl;

public final class ServiceHolder {

    public final PlayerManagerImpl owner;

    public ServiceHolder(PlayerManagerImpl owner) {
        this.owner = owner;
    }
}
