/*
 * Acts as a three-argument function, and kind picks one of two jobs. Kind 0 reads the position of
 * a PointerChange and hands it to block wrapped in a Point. Any other kind builds a focusable
 * modifier inside a composer group. It remembers a focus handle, a long state and a focus effect,
 * launches that effect, and attaches a key-event handler that captures block and the long state.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import app.host.Composer
import composition.ComposerDefaults
import composition.Effects
import composition.LongState
import effects.FocusEffectLambda
import focus.FocusHandle
import focus.FocusModifiers
import focusable.FocusableModifiers
import geometry.Point
import keyinput.KeyModifiers
import keys.KeyEventLambda
import modifiers.ModifierChain
import pointer.PointerChange

internal class ComposedModifierFunction(
    val kind: Int,
    val block: (Any?) -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val c = (p2 as PointerChange).position
            block(Point(c))
            Unit
        }
        else -> {
            val s = p1 as ModifierChain
            val t = p2 as Composer
            t.startGroup(381516982)
            var value = t.rememberedValue()
            val empty = ComposerDefaults.empty
            // A remembered slot is filled only while it still holds the empty marker, so later
            // calls reuse the same FocusHandle, LongState and effect lambda.
            if (value === empty) {
                value = FocusHandle()
                t.updateRememberedValue(value)
            }
            val focusHandle = value as FocusHandle
            var value2 = t.rememberedValue()
            if (value2 === empty) {
                value2 = LongState(0L)
                t.updateRememberedValue(value2)
            }
            val longState = value2 as LongState
            var value3 = t.rememberedValue()
            if (value3 === empty) {
                value3 = FocusEffectLambda(focusHandle, null)
                t.updateRememberedValue(value3)
            }
            Effects.launched(Unit, t, value3 as Function2<Any?, Any?, Any?>)
            // The key handler is rebuilt when either check reports a change, so a new block
            // instance yields a new handler; otherwise the cached one is reused.
            val invalid = t.changed(200L) or t.changedInstance(block)
            var value4 = t.rememberedValue()
            if (invalid || value4 === empty) {
                value4 = KeyEventLambda(1, block, longState)
                t.updateRememberedValue(value4)
            }
            val modifier = FocusableModifiers.focusable(
                FocusModifiers.withHandle(KeyModifiers.onEvent(s, value4 as (Any?) -> Any?), focusHandle),
                true,
                null,
            )
            t.end(false)
            modifier
        }
    }
}
