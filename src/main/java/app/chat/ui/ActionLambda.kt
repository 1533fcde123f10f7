package app.chat.ui

import androidx.core.content.edit
import app.browser.BrowserState

/** Kind 15: the browser's bookmark button; the page's URL goes into bookmarks, or out if there. */
class ActionLambda(val kind: Int, val first: Any?, val second: Any?) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            15 -> {
                val browserState = first as BrowserState
                val url = second as String
                browserState.bookmarks = if (url in browserState.bookmarks) browserState.bookmarks - url else browserState.bookmarks + url
                browserState.preferences.edit { putStringSet("bookmarks", browserState.bookmarks) }
            }
        }
    }
}
