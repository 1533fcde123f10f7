/*
 * Runs one of six actions on the stored target and flag, picked by mode. Modes 0 and 1 apply the
 * flag to a callback pair or a ProgressOwner and return a DisposeHandle for the given scope. Mode
 * 2 passes the item count and a SettingsRow to a list scope call. Mode 3 fills a receiver with the
 * slider's rounded value. Mode 4 delegates to a codec helper. Any other mode sets a switch to the
 * inverse of the flag.
 */
package app.navigation3

import app.preferences.PreferencesViewModel
import app.settings.SettingsList
import app.settings.SettingsRow
import io.ktor.http.CodecsKt
import kotlin.math.roundToInt

/**
 * One-argument callback shared by several call sites; [mode] selects the behaviour.
 */
class SettingsActionHandler : (Any?) -> Any? {
    val mode: Int
    val target: Any?
    val flag: Boolean

    constructor(target: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    /**
     * This constructor fixes mode 3, so its target must be the slider type that branch casts to.
     */
    constructor(flag: Boolean, target: app.functions.F4_2) {
        mode = 3
        this.flag = flag
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        val target = this.target
        val flag = this.flag
        when (mode) {
            0 -> {
                val scope = value as a3.i_2
                val registration = target as CallbackPair
                (registration.a as F2.C_2).f(flag)
                (registration.b as f.a_2).f(flag)
                return DisposeHandle(scope, registration, 0)
            }
            1 -> {
                val scope = value as a3.i_2
                val owner = target as ProgressOwner
                owner.setEnabled(flag)
                return DisposeHandle(scope, owner, 1)
            }
            2 -> {
                val listScope = value as G.h_2
                val list = target as SettingsList
                val items = list.items
                val count = (items.c.value as L4.z_2).a()
                val row = SettingsRow(items, list.options, flag)
                G.h_2.u(listScope, count, z0.c_2(row, true, 1304299938))
                return Unit
            }
            3 -> {
                val receiver = value as n1.A_2
                // The first key is set only when flag is false. The two keys below are set in
                // either case.
                if (!flag) {
                    receiver.a(n1.w_2.i, Unit)
                }
                val slider = target as app.functions.F4_2
                // Current slider value rounded to two decimals.
                val description = ((slider.c.h() * 100).roundToInt() / 100.0f).toString()
                // For example, a value of 0.456 becomes 45.6, rounds to 46 and is sent as "0.46".
                receiver.a(n1.w_2.b, description)
                receiver.a(n1.m.i, n1.a_2(null, h0.t4_2(slider, 0)))
                return Unit
            }
            4 -> {
                return CodecsKt.c(target as StringBuilder, flag, value as Byte)
            }
            else -> {
                val model = target as PreferencesViewModel
                // The inverse is stored, so a true flag turns the switch off.
                model.switchState.value = !flag
                return Unit
            }
        }
    }
}
