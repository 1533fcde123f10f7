/*
 * Wraps the latest back-gesture event, and equality depends only on that event. The hash and text
 * form also include a fixed direction of -1 that is never stored.
 */
package app.navigation2

import events.EventBase

class InProgress(
    val latestEvent: BackGestureEvent,
) : EventBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as InProgress

        return latestEvent == other.latestEvent
    }

    override fun hashCode(): Int {
        // The fixed direction of -1 contributes -31.
        return latestEvent.hashCode() - 31
    }

    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
