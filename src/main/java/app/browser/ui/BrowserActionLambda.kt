/*
 * Runs one of several small actions, chosen by kind when invoke is called, on three untyped
 * captured values. The actions are: select a navigation item, decrement a tagged counter,
 * unregister a network callback, handle a back press in the browser, load a URL, or share the
 * current page. The meaning and cast type of first, second and third depend entirely on kind. Any
 * other kind value falls into the share branch.
 */
package app.browser.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.browser.BrowserState
import app.ui.components.NavItem
import e9.C_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.D_2
import s9.a_2
import s9.k_2
import v5.y_2

class BrowserActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : a_2<Any> {

    override fun invoke(): Any {
        when (kind) {
            // The item is selected through the first callback before third.a(0) is called.
            0 -> {
                (first as k_2<NavItem, Any?>).invoke(second as NavItem)
                (third as U0.a_2).a(0)
                return C_2.a
            }

            // Calls a() on the button, then changes the counter from second only if its tag
            // matches the expected value from third.
            1 -> {
                val button = first as z0.b_2
                button.a()
                val counter: AtomicInteger = (second as C4.k_2).i
                val expected = (third as D_2).c
                // Decrements the counter only while its tag bits (27..30) equal the expected value.
                do {
                    val current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                return C_2.a
            }

            // Logs and unregisters only when the captured flag c is set, so the callback is not
            // unregistered when that flag is false.
            2 -> {
                val registered = first as B_2
                if (registered.c) {
                    y_2.e().a(z5.k_2.a, "NetworkRequestConstraintController unregister callback")
                    (second as ConnectivityManager).unregisterNetworkCallback(third as B5.g_2)
                }
                return C_2.a
            }

            3 -> {
                val browserState = first as BrowserState
                val webView = second as WebView?
                val onBack = third as a_2<*>

                // Back press: closes the innermost open UI first, then goes back in the WebView, else calls onBack.
                if (browserState.customView() != null) {
                    // The WebChromeClient callback is told first that the view is hidden, and then
                    // the state is cleared so that customView() returns null on the next press.
                    val callback = browserState.customViewCallback.value as WebChromeClient.CustomViewCallback?
                    callback?.onCustomViewHidden()
                    browserState.customViewState.value = null
                } else if (browserState.isEditing()) {
                    browserState.editFocused.value = false
                    browserState.finishEditing(true)
                } else if (browserState.menuOpen.value as Boolean) {
                    browserState.menuOpen.value = false
                } else if (browserState.drawerOpen.value as Boolean) {
                    browserState.drawerOpen.value = false
                } else if (browserState.sheetOpen.value as Boolean) {
                    browserState.sheetOpen.value = false
                } else if (browserState.dialogOpen.value as Boolean) {
                    browserState.dialogOpen.value = false
                } else if (browserState.popupOpen.value as Boolean) {
                    browserState.popupOpen.value = false
                } else if (browserState.panelOpen.value as Boolean) {
                    browserState.panelOpen.value = false
                } else if (browserState.overlayOpen.value as Boolean) {
                    browserState.overlayOpen.value = false
                } else if (browserState.pickerOpen.value as Boolean) {
                    browserState.pickerOpen.value = false
                } else if (browserState.findInPageOpen.value as Boolean) {
                    browserState.findInPageOpen.value = false
                    // Closing find-in-page also removes the match highlights left in the page.
                    webView?.clearMatches()
                } else if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    onBack()
                }
                return C_2.a
            }

            // Updates the state's URL even when no WebView is present; the load happens only when
            // one exists.
            4 -> {
                val webView = first as WebView?
                val url = second as String
                val browserState = third as BrowserState
                webView?.loadUrl(url)
                browserState.updateUrl(url)
                return C_2.a
            }

            else -> {
                val browserState = second as BrowserState
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val sharingWebView = third as WebView?
                    val shareUrl = sharingWebView?.url ?: browserState.currentPage().url
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                    type = "text/plain"
                }
                // A null title leaves the chooser's heading to the system.
                val chooser = Intent.createChooser(intent, null)
                val ctx = first as Context
                ctx.startActivity(chooser)
                // Closes the menu after the share activity is started.
                browserState.showMenu(false)
                return C_2.a
            }
        }
    }
}
