/*
 * Wires the browser's handlers onto a tab WebView in the running activity and checks their effects
 * on BrowserState and its prefs. tabWebView attaches the app's WebView client, chrome client and
 * download listener. Each test then calls those callbacks directly, or invokes the numbered action
 * lambdas, and reads back the state, the "browser" prefs and Robolectric's WebView shadow. Every
 * BrowserState is built on the same prefs, so a second instance shows what the first one saved.
 */
package com.m3u.smartphone

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.browser.BrowserExtension
import app.browser.BrowserState
import app.browser.BrowserWebViewClient
import app.browser.CustomChromeClient
import app.browser.DownloadHandler
import app.browser.PageLoadAction
import app.browser.ScriptInjectingWebViewClient
import app.browser.SwitchChangeLambda
import app.browser.UserAgentSelectAction
import app.browser.WebChromeCallbackLambda
import app.browser.WebSettingsAction
import app.browser.WebViewNavAction
import app.browser.adPatterns
import app.browser.updateScripts
import app.chat.ui.ActionLambda
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The in-app browser joined to its host, a tab's WebView on the running activity: nothing
 * in the program opens the browser, so each test drives its handlers and commands.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy because compose.activity exists only once the rule has started the activity.
     */
    private val prefs by lazy { compose.activity.getSharedPreferences("browser", Context.MODE_PRIVATE) }
    private val state by lazy { BrowserState("https://example.com/", compose.activity, prefs) }
    /**
     * Where the file chooser callback hands the page's ValueCallback, checked in the chrome client
     * test.
     */
    private val chooser = mutableStateOf<ValueCallback<Array<Uri>?>?>(null)

    @Test
    fun aFinishedPageIsTheTabsAndGoesIntoHistory() {
        val webView = tabWebView()
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://example.com/a", null)
        assertTrue(state.loading)
        // canGoBack is set before onPageFinished because the state takes its value when the page
        // finishes.
        shadowOf(webView).setCanGoBack(true)
        client.onPageFinished(webView, "https://example.com/a")
        assertFalse(state.loading)
        assertTrue(state.canGoBack)
        assertEquals("https://example.com/a", state.activeTab.url)
        assertEquals("https://example.com/a", JSONArray(prefs.getString("history", null)).getJSONObject(0).getString("url"))
        // Together with /a that makes 101 finished pages. History keeps 100 entries and drops the
        // oldest, so /a is gone and /0 comes first.
        repeat(100) { client.onPageFinished(webView, "https://example.com/$it") }
        assertEquals(100, state.historyEntries.size)
        assertEquals("https://example.com/0", state.historyEntries.first().getString("url"))
    }

    @Test
    fun enabledUserScriptsRunAfterEachPage() {
        // 25 built-in scripts, none enabled, so finishing a page evaluates no JavaScript.
        assertEquals(25, state.userScripts.size)
        assertTrue(state.userScripts.none { it.enabled })
        val webView = tabWebView()
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.com/")
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        // The list is replaced by two disabled scripts and one enabled one. A new BrowserState on
        // the same prefs then reads back all 3.
        updateScripts(state, state.userScripts.take(2) + BrowserExtension("Title", "document.title = 'x';", true))
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.com/")
        assertEquals("document.title = 'x';", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(3, BrowserState("https://example.com/", compose.activity, prefs).userScripts.size)
        // The sandbox WebView gets a client built from the sandbox script, and finishing the
        // sandbox URL evaluates that script.
        val sandbox = compose.runOnUiThread { WebView(compose.activity).apply { webViewClient = ScriptInjectingWebViewClient(state.sandboxScript) } }
        shadowOf(sandbox).webViewClient.onPageFinished(sandbox, state.sandboxUrl)
        assertEquals("console.log('Sandbox Loaded');", shadowOf(sandbox).lastEvaluatedJavascript)
    }

    @Test
    fun adRequestsAreAnsweredEmptyAndCountedWhileAdBlockIsOn() {
        val webView = tabWebView()
        val client = shadowOf(webView).webViewClient
        // A URL matching adPatterns is answered with an empty body. A null answer lets the WebView
        // load the request itself.
        val blocked = client.shouldInterceptRequest(webView, request("https://ad.doubleclick.net/ad.js"))
        assertEquals(0, blocked!!.data.available())
        assertNull(client.shouldInterceptRequest(webView, request("https://example.com/page.js")))
        // Only the blocked request is counted, and the total is saved to prefs at once.
        assertEquals(1, prefs.getInt("blocked_ads_total", 0))
        // Switch 0 turns ad blocking off. A fresh state reads it back as off, and the total stays
        // at 1.
        SwitchChangeLambda(state, 0).invoke(false)
        assertNull(client.shouldInterceptRequest(webView, request("https://ad.doubleclick.net/ad.js")))
        assertEquals(1, state.blockedAdsTotal)
        assertFalse(BrowserState("https://example.com/", compose.activity, prefs).adblockEnabled)
    }

    @Test
    fun aDownloadIsEnqueuedAndABadOneToastsTheFailure() {
        val webView = tabWebView()
        val listener = shadowOf(webView).downloadListener
        // The title comes from the filename in Content-Disposition, not from the URL's query.
        listener.onDownloadStart("https://example.com/get?id=1", "UA", "attachment; filename=\"clip.mp4\"", "video/mp4", 10)
        val manager = shadowOf(compose.activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        assertEquals("clip.mp4", shadowOf(manager.getRequest(0)).title)
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast())
        // DownloadManager.Request accepts only http and https URIs, so the ftp download is
        // refused. It ends in a failure toast, and no second request is enqueued.
        listener.onDownloadStart("ftp://example.com/clip.mp4", "UA", null, "video/mp4", 10)
        assertEquals(1, manager.requestCount)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed: "))
    }

    @Test
    fun newTabsArePrivateOrNotAndCurrent() {
        var done = 0
        assertEquals(1, state.tabs.size)
        Thread.sleep(2)
        // Action 0 opens a private tab and makes it current. The page it finishes leaves the
        // history at "[]".
        PageLoadAction(state, { done++ }, 0).invoke()
        assertEquals(2, state.tabs.size)
        assertTrue(state.activeTab.isIncognito)
        val webView = tabWebView()
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.com/private")
        assertEquals("[]", state.history)
        Thread.sleep(2)
        // Action 1 opens a normal tab at Google. Action 2 empties the navigation log. Each of the
        // three calls runs the callback once, so done reaches 3.
        PageLoadAction(state, { done++ }, 1).invoke()
        assertEquals(3, state.tabs.size)
        assertFalse(state.activeTab.isIncognito)
        assertEquals("https://www.google.com", state.activeTab.url)
        state.navigationLog.add("https://example.com/video.m3u8")
        PageLoadAction(state, { done++ }, 2).invoke()
        assertTrue(state.navigationLog.isEmpty())
        assertEquals(3, done)
    }

    @Test
    fun navigationReloadsAndGoesForward() {
        val webView = tabWebView()
        // WebView methods must run on the thread that made the view, the UI thread.
        compose.runOnUiThread {
            shadowOf(webView).pushEntryToHistory("https://example.com/a")
            shadowOf(webView).pushEntryToHistory("https://example.com/b")
            webView.goBack()
            // Per the counts below, action 0 reloads and action 3 goes forward.
            WebViewNavAction(webView, 0).invoke()
            WebViewNavAction(webView, 3).invoke()
        }
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(1, shadowOf(webView).goForwardInvocations)
    }

    @Test
    fun pageSettingsApplyToTheWebView() {
        val webView = tabWebView()
        compose.runOnUiThread {
            state.findBarVisible = true
            // Action 0 hides the find bar. Action 1 switches to desktop mode, with a Windows user
            // agent and one reload.
            WebSettingsAction(state, webView, 0).invoke()
            WebSettingsAction(state, webView, 1).invoke()
        }
        assertFalse(state.findBarVisible)
        assertTrue(state.isDesktopMode())
        assertTrue(webView.settings.userAgentString.contains("Windows NT 10.0"))
        assertEquals(1, shadowOf(webView).reloadInvocations)
        compose.runOnUiThread {
            // Action 2 turns on private mode, clears the cache and empties the saved history. The
            // user agent choice of index 2 is saved to prefs and applied to the WebView, and one
            // more reload happens across these steps.
            WebSettingsAction(state, webView, 2).invoke()
            shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.com/")
            WebSettingsAction(state, webView, 4).invoke()
            UserAgentSelectAction(state, 2, webView, state.userAgents[2], {}).invoke()
        }
        assertTrue(state.isIncognito())
        assertTrue(shadowOf(webView).wasClearCacheCalled())
        assertEquals("[]", prefs.getString("history", null))
        assertEquals(2, prefs.getInt("selected_ua_index", 0))
        assertEquals(state.userAgents[2].value, webView.settings.userAgentString)
        assertEquals(2, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun fullScreenProgressAndFileChooserGoThroughTheChromeClient() {
        val webView = tabWebView()
        val chrome = shadowOf(webView).webChromeClient
        val fullScreen = View(compose.activity)
        val onHidden = WebChromeClient.CustomViewCallback {}
        // Per the assertions, the chrome client keeps the full-screen view in state.webView and
        // its callback in state.pendingDownload. Hiding clears both.
        chrome.onShowCustomView(fullScreen, onHidden)
        assertSame(fullScreen, state.webView)
        assertSame(onHidden, state.pendingDownload)
        chrome.onHideCustomView()
        assertNull(state.webView)
        assertNull(state.pendingDownload)
        // The progress value is kept in state.tabIdCounter.
        chrome.onProgressChanged(webView, 42)
        assertEquals(42, state.tabIdCounter.intValue)
        val page = ValueCallback<Array<Uri>?> {}
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // The chrome client returns true to take the request, keeps the page's callback in
        // chooser, and starts the params' intent through the registered launcher.
        assertTrue(chrome.onShowFileChooser(webView, page, params))
        assertSame(page, chooser.value)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(compose.activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun theBookmarkButtonTogglesThePage() {
        // Action 15 toggles the page: the first call adds the bookmark, and the second removes it.
        ActionLambda(15, state, "https://example.com/a").invoke()
        assertEquals(setOf("https://example.com/a"), prefs.getStringSet("bookmarks", null))
        ActionLambda(15, state, "https://example.com/a").invoke()
        assertTrue(state.bookmarks.isEmpty())
        // After the removal the prefs hold an empty set, not a missing key.
        assertNotNull(prefs.getStringSet("bookmarks", null))
    }

    /** A tab's WebView as the browser's tab makes it: the app's client, chrome client and download listener. */
    private fun tabWebView() = compose.runOnUiThread {
        // Registering on activityResultRegistry with an explicit key works outside a lifecycle
        // owner, so it can happen after the activity has started.
        val launcher = compose.activity.activityResultRegistry.register("files", ActivityResultContracts.StartActivityForResult()) {}
        WebView(compose.activity).apply {
            webViewClient = BrowserWebViewClient(state, adPatterns)
            // The chooser state given here is the one the file chooser test reads.
            webChromeClient = CustomChromeClient(state, WebChromeCallbackLambda(2, launcher, chooser))
            setDownloadListener(DownloadHandler(compose.activity))
        }
    }

    /**
     * A GET for a sub-resource with no headers, enough for shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
