/*
 * Value type for a channel identified by an integer id; equality, hashing and text form all come
 * from that id alone.
 */
package notification;

public final class CommonChannel extends ChannelBase {
    public final int channelId;

    public CommonChannel(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final String toString() {
        // For example, id 3 prints as Common(channelId=3).
        return "Common(channelId=" + this.channelId + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and instances of any other class are never equal to this one.
        if (!(obj instanceof CommonChannel)) {
            return false;
        }
        CommonChannel commonChannel = (CommonChannel) obj;
        if (this.channelId != commonChannel.channelId) {
            return false;
        }
        return true;
    }
}
