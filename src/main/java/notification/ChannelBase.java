package notification;

/** The base CommonChannel extends. */
public abstract class ChannelBase {
}
