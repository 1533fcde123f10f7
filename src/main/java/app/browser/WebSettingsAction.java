/*
 * Function0 that performs one settings or find bar action on a BrowserState and an optional
 * WebView, chosen by kind. Every WebView call is guarded by a null check, so with no WebView only
 * the state and stored data change. Every branch except kind 0 ends by hiding the settings panel.
 */
package app.browser;

import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebSettingsAction implements Function0<Object> {
    public final BrowserState viewModel;
    public final WebView webView;
    public final int kind;

    // Settings actions (close find bar, toggles, reload, clear data)
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BrowserState viewModel = this.viewModel;
                // Kind 0 hides the find bar, and clearMatches removes the search highlights left
                // in the page.
                viewModel.setFindBarVisible(false);
                WebView webView = this.webView;
                if (webView != null) {
                    webView.clearMatches();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BrowserState viewModel = this.viewModel;
                // Kind 1 toggles desktop mode. The settings below read isDesktopMode() again, so
                // they follow the value just stored.
                Boolean newState = !viewModel.isDesktopMode();
                viewModel.setDesktopMode(newState);
                WebView webView = this.webView;
                if (webView != null) {
                    WebSettings webViewSettings = webView.getSettings();
                    if (webViewSettings != null) {
                        // A null user agent string restores the WebView's default agent. Wide
                        // viewport and overview mode are switched on and off together with desktop
                        // mode.
                        webViewSettings.setUserAgentString(viewModel.isDesktopMode() ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (HTML, like Gecko) Chrome/120.0.0.0 Safari/537.36" : null);
                        webViewSettings.setUseWideViewPort(viewModel.isDesktopMode());
                        webViewSettings.setLoadWithOverviewMode(viewModel.isDesktopMode());
                    }
                }
                if (webView != null) {
                    // The reload makes the page load again with the new agent and viewport
                    // settings.
                    webView.reload();
                }
                viewModel.setSettingsVisible(false);
                return Unit.INSTANCE;
            }
            case 2: {
                BrowserState viewModel = this.viewModel;
                // Kind 2 toggles the isIncognito flag, and the WebView uses that flag to turn dark
                // rendering on or off.
                Boolean newState = !viewModel.isIncognito();
                viewModel.setIncognito(newState);
                WebView webView = this.webView;
                if (webView != null) {
                    WebSettings webViewSettings = webView.getSettings();
                    if (webViewSettings != null) {
                        int i = Build.VERSION.SDK_INT;
                        // From API 33, algorithmic darkening is used. On API 29 to 32,
                        // setForceDark is used with 2 for force dark on and 0 for off. Below API
                        // 29 only the flag changes.
                        if (i >= 33) {
                            webViewSettings.setAlgorithmicDarkeningAllowed(viewModel.isIncognito());
                        } else if (i >= 29) {
                            webViewSettings.setForceDark(viewModel.isIncognito() ? 2 : 0);
                        }
                    }
                }
                viewModel.setSettingsVisible(false);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 reloads the page and closes the settings panel.
                WebView webView = this.webView;
                if (webView != null) {
                    webView.reload();
                }
                this.viewModel.setSettingsVisible(false);
                return Unit.INSTANCE;
            }
            default: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Every other kind clears data. clearCache(true) also deletes cached files on
                    // disk. Cookies are removed for all sites, and with a null callback there is
                    // no notice when removal is done.
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.clearFormData();
                }
                CookieManager.getInstance().removeAllCookies(null);
                BrowserState viewModel = this.viewModel;
                // History is reset to an empty JSON array both in state and in preferences.
                // apply() writes the preference in the background.
                viewModel.setHistory("[]");
                SharedPreferences.Editor editor = viewModel.preferences.edit();
                editor.putString("history", "[]");
                editor.apply();
                viewModel.setSettingsVisible(false);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The two constructors differ only in parameter order and build the same object.
     */
    public WebSettingsAction(WebView webView, BrowserState browserState, int i) {
        this.kind = i;
        this.webView = webView;
        this.viewModel = browserState;
    }

    public WebSettingsAction(BrowserState browserState, WebView webView, int i) {
        this.kind = i;
        this.viewModel = browserState;
        this.webView = webView;
    }
}
