package app.media.playback;

/**
 * Holds a single SessionRevokeTask reference and has no other state.
 */
public final class ServiceHolder {

    public final SessionRevokeTask owner;

    public ServiceHolder(SessionRevokeTask owner) {
        this.owner = owner;
    }
}
