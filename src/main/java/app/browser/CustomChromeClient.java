/*
 * WebChromeClient that copies WebView events into BrowserState and hands file picking to a
 * supplied callback. Page load progress goes into a state field. A full-screen custom view and its
 * callback are stored while the view is shown, and both are cleared to null when it is hidden.
 */
package app.browser;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class CustomChromeClient extends WebChromeClient {
    public final BrowserState viewModel;
    public final WebChromeCallbackLambda fileChooser;

    public CustomChromeClient(BrowserState vm, WebChromeCallbackLambda fc) {
        this.viewModel = vm;
        this.fileChooser = fc;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress value, from 0 to 100, is written into tabIdCounter as it stands.
        this.viewModel.tabIdCounter.setIntValue(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that filePathCallback will be answered by fileChooser.
        // If either argument is null it returns false, so the WebView falls back to its default
        // handling.
        if (filePathCallback != null && fileChooserParams != null) {
            this.fileChooser.invoke(filePathCallback, fileChooserParams);
            return true;
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        BrowserState viewModel = this.viewModel;
        // The view and callback are stored as a pair. onHideCustomView resets both together, so
        // they never hold values from different full-screen sessions.
        viewModel.setWebView(view);
        viewModel.setPendingDownload(customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        BrowserState viewModel = this.viewModel;
        viewModel.setWebView(null);
        viewModel.setPendingDownload(null);
    }
}
