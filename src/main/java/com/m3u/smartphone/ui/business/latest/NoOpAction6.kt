/*
 * Shared empty callback; invoking it has no effect and needs no state.
 */
package com.m3u.smartphone.ui.business.latest

internal object NoOpAction6 : () -> Unit {
    override fun invoke() {}
}
