/*
 * Implements one Function1 whose behavior depends on which constructor ran. Variant 0 feeds a list
 * of settings items into a lazy-list scope, variant 1 places three groups of children in a
 * placement scope, and variant 2 returns the WebView for the current browser tab. The shared
 * fields change meaning per variant and invoke casts them back, so each field is only valid for
 * the branch whose constructor set it. Variant 2 caches each WebView in browser.webViews by tab
 * id, so configuration happens only the first time a tab's view is requested.
 */
package app.sheet

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.browser.BrowserState
import app.browser.BrowserWebViewClient
import app.browser.CustomChromeClient
import app.browser.DownloadHandler
import app.browser.WebChromeCallbackLambda
import app.components.IndexLambda
import app.pages.SettingItemLambda
import app.support.WebSettingsCompat
import app.support.WebSettingsCompatLegacy
import d1.k0_2
import d1.l0_2
import app.navigation3.l_2

/**
 * Variant 0 fills a lazy list with setting items, variant 1 places measured
 * children, variant 2 creates (or reuses) the WebView of a browser tab.
 */
class ComposeLambda : Function1<Any?, Any?> {
    /**
     * 0, 1 or 2 from the constructors; any value other than 0 or 1 takes the WebView branch.
     */
    val variant: Int
    val items: List<*>
    val first: Any?
    val second: Any?
    val third: Any?
    val value: Int

    /**
     * Placement variant: items form the row, first and second are the two bottom groups, third
     * supplies c, the per-index x step, and value is the height those bottom groups are placed
     * against.
     */
    constructor(items: ArrayList<*>, first: ArrayList<*>, second: ArrayList<*>, third: kotlin.jvm.internal.D_2, value: Int) {
        variant = 1
        this.items = items
        this.first = first
        this.second = second
        this.third = third
        this.value = value
    }

    /**
     * List variant, built by PagerPageContent with one page's settings, state, index and
     * callbacks.
     */
    constructor(items: List<*>, first: g3.t_2, value: Int, second: Function1<*, *>, third: Function2<*, *, *>) {
        variant = 0
        this.items = items
        this.first = first
        this.value = value
        this.second = second
        this.third = third
    }

    /**
     * WebView variant: value is the background color, items go to BrowserWebViewClient, and second
     * and third build the WebChromeCallbackLambda.
     */
    constructor(first: BrowserState, value: Int, items: List<*>, second: l_2, third: app.host.Y_2) {
        variant = 2
        this.first = first
        this.value = value
        this.items = items
        this.second = second
        this.third = third
    }

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as G.h_2
                val items = this.items
                val size = items.size
                val contentType = IndexLambda(items, 3)
                val onClick = second as Function1<*, *>
                val onNavigate = third as Function2<*, *, *>
                val state = first as g3.t_2
                val index = value
                val itemContent = SettingItemLambda(items, state, index, onClick, onNavigate)
                // Registers size entries with their content type from IndexLambda variant 3, and
                // each entry's content is SettingItemLambda holding the whole list plus index.
                scope.t(size, null, contentType, z0.c_2(itemContent, true, 802480018))
                return Unit
            }
            1 -> {
                val scope = o as k0_2
                val rowItems = items as ArrayList<*>
                val size = rowItems.size
                for (i in 0 until size) {
                    // Row children sit at y 0 and x = third.c * i, so with c = 40 the third child
                    // (i = 2) lands at x 80.
                    k0_2.p(scope, rowItems[i] as l0_2, (third as kotlin.jvm.internal.D_2).c * i, 0)
                }
                // Remaining children are aligned to the bottom edge
                val bottomItems = first as ArrayList<*>
                val bottomSize = bottomItems.size
                val height = value
                for (i in 0 until bottomSize) {
                    val placeable = bottomItems[i] as l0_2
                    // y = value - placeable.f, so value 200 and f 48 give 152; all of first is
                    // placed before second, and both groups start at x 0.
                    k0_2.p(scope, placeable, 0, height - placeable.f)
                }
                val otherItems = second as ArrayList<*>
                val otherSize = otherItems.size
                for (i in 0 until otherSize) {
                    val placeable = otherItems[i] as l0_2
                    k0_2.p(scope, placeable, 0, height - placeable.f)
                }
                return Unit
            }
            else -> {
                val context = o as Context
                val browser = first as BrowserState
                val key = browser.tabId()
                val webViews = browser.webViews
                var cached = webViews.get(key)
                // The view is built and configured only when key has no entry; later calls for
                // that tab skip straight to the cookie line and return the stored view, so desktop
                // or dark mode settings affect only views created afterwards.
                if (cached == null) {
                    val view = WebView(context)
                    cached = view
                    view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    view.setBackgroundColor(value)
                    view.setLayerType(2, null)
                    val settings = view.settings
                    settings.javaScriptEnabled = true
                    // DOM storage follows the tab's privacy when the view is created, and the
                    // private block below also turns off the database and cache.
                    settings.domStorageEnabled = !browser.currentTab().isPrivate
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    settings.mediaPlaybackRequiresUserGesture = false
                    // Private tabs keep no cache, storage or cookies
                    if (browser.currentTab().isPrivate) {
                        settings.cacheMode = 2
                        settings.databaseEnabled = false
                        settings.domStorageEnabled = false
                        CookieManager.getInstance().setAcceptCookie(false)
                    }
                    // Desktop mode replaces the user agent string and sets the wide viewport and
                    // overview flags again.
                    if (browser.isDesktopMode()) {
                        settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                        settings.useWideViewPort = true
                        settings.loadWithOverviewMode = true
                    }
                    if (browser.isForceDark()) {
                        // Darkening depends on the API level: 33 and above uses
                        // WebSettingsCompat.enableDarkening, 29 to 32 uses the legacy call, and
                        // below 29 nothing is applied; SDK 31, for example, takes the legacy path.
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 33) {
                            WebSettingsCompat.enableDarkening(settings)
                        } else if (sdk >= 29) {
                            WebSettingsCompatLegacy.enableForceDark(settings)
                        }
                    }
                    val items = this.items
                    view.webViewClient = BrowserWebViewClient(browser, items)
                    val launcher = second as l_2
                    val callbackState = third as app.host.Y_2
                    val chromeCallback = WebChromeCallbackLambda(2, launcher, callbackState)
                    view.webChromeClient = CustomChromeClient(browser, chromeCallback)
                    view.setDownloadListener(DownloadHandler(context))
                    // The current tab's URL is loaded once, before the view is stored under key; a
                    // cached view is returned without loading again.
                    view.loadUrl(browser.currentTab().url)
                    webViews.put(key, cached)
                }
                // Cookie acceptance is process-wide, so it follows the tab being shown.
                CookieManager.getInstance().setAcceptCookie(!browser.currentTab().isPrivate)
                return cached as WebView
            }
        }
    }
}
