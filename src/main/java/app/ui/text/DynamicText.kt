/*
 * Holds user-facing text given as a literal string, with level, tag, type and display duration.
 */
package app.ui.text

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class DynamicText(
    val value: String,
    override val level: Int,
    val tag: String,
    override val type: Int,
    override val duration: Duration
) : UiText() {
    /**
     * The short form sets tag to an empty string and duration to three seconds.
     */
    constructor(value: String, level: Int, type: Int) : this(value, level, "", type, 3.seconds)

    /**
     * Overrides the data-class output so the text starts with "Dynamic(".
     */
    override fun toString(): String =
        "Dynamic(value=" + value + ", level=" + level + ", tag=" + tag + ", type=" + type + ", duration=" + duration + ")"

    companion object {
        val EMPTY = DynamicText("", 0, 0)
    }
}
