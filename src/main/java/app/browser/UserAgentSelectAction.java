/*
 * Function0 bound to a single user agent choice. It updates state, saves the index, applies the
 * agent string and reloads, then calls onDone.
 */
package app.browser;

import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// User agent picker: stores the chosen index and applies it to the WebView
public final class UserAgentSelectAction implements Function0<Object> {
    public final BrowserState viewModel;
    public final int index;
    public final WebView webView;
    public final UserAgent userAgents;
    public final Function0 onDone;

    public UserAgentSelectAction(BrowserState vm, int i, WebView wv, UserAgent ua, Function0 d) {
        viewModel = vm;
        index = i;
        webView = wv;
        userAgents = ua;
        onDone = d;
    }

    @Override
    public Object invoke() {
        viewModel.setSelectedUserAgentIndex(index);
        SharedPreferences.Editor ed = viewModel.preferences.edit();
        // The index is saved under "selected_ua_index". apply() writes it in the background, while
        // the in-memory state was already set on the line above.
        ed.putInt("selected_ua_index", index);
        ed.apply();
        WebView target = webView;
        if (target != null) {
            WebSettings s = target.getSettings();
            if (s != null) s.setUserAgentString(userAgents.getValue());
        }
        // Reloading fetches the current page again with the new agent string. When webView is null
        // the setting and the reload are both skipped, but the index is still saved and onDone
        // still runs.
        if (target != null) target.reload();
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
