/*
 * Marker type that adds nothing beyond the channel entry point.
 */
package notification;

public interface ChannelItem extends ChannelEntryPoint {
}
