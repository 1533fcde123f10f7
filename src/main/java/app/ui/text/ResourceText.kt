/*
 * Base for text read from an Android string resource with format arguments, plus level, type and
 * duration.
 */
package app.ui.text

import kotlin.time.Duration

abstract class ResourceText(
    val resId: Int,
    val formatArgs: Array<out Any>,
    override val level: Int,
    tag: String,
    override val type: Int,
    override val duration: Duration
) : UiText()
