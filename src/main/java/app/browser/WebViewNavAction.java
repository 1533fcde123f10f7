/*
 * Function0 that runs one navigation call on an optional WebView, chosen by kind. When webView is
 * null every kind does nothing and just returns Unit.
 */
package app.browser;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewNavAction implements Function0<Object> {
    public final WebView webView;
    public final int kind;

    // WebView navigation (reload, find next/previous, go forward)
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Kind 0 reloads the current page.
                    webView.reload();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Kind 1 moves to the previous find match, because findNext(false) searches
                    // backward.
                    webView.findNext(false);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Kind 2 moves to the next find match, because findNext(true) searches
                    // forward.
                    webView.findNext(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Every other kind, including negative ones, goes forward in history.
                    // goForward does nothing when there is no forward entry.
                    webView.goForward();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }

    public WebViewNavAction(WebView webView, int i) {
        this.kind = i;
        this.webView = webView;
    }
}
