/*
 * Calls sheetState.e() when visible is true and sheetState.b() otherwise, from a suspending
 * context.
 */
package app.ui.components

import app.functions.h4_2

suspend fun adminSessionCoroutine(visible: Boolean, sheetState: h4_2) {
    if (visible) {
        sheetState.e()
    } else {
        sheetState.b()
    }

}
