/*
 * Nested scroll listener that hides the toolbar on a downward scroll and shows it on an upward
 * scroll. It never consumes any of the scroll, since M always returns 0.
 */
package app.browser;

public final class ScrollThresholdListener implements Y0.a_2 {
    public final BrowserState viewModel;
    public final boolean enabled;

    public ScrollThresholdListener(BrowserState vm, boolean enabled) {
        this.viewModel = vm;
        this.enabled = enabled;
    }

    // Hides or shows the toolbar when the vertical scroll (low 32 bits) passes the threshold
    @Override
    public long M(int i, long j) {
        // The packed long holds the float bits of the vertical delta in its low 32 bits. They are
        // masked out here and read back with Float.intBitsToFloat.
        int j2 = (int) (j & 4294967295L);
        BrowserState vm = this.viewModel;
        // Toolbar visibility is left unchanged while scripts are enabled, while a view is stored
        // in webView, or when the enabled flag is set.
        if (vm.isScriptsEnabled() || vm.getWebView() != null || this.enabled) {
            return 0L;
        }
        // Deltas from -10 to 10 inclusive change nothing. For example, -12 hides the toolbar, 15
        // shows it, and 4 does neither.
        if (Float.intBitsToFloat(j2) < -10.0f) {
            vm.setToolbarVisible(false);
        }
        if (Float.intBitsToFloat(j2) > 10.0f) {
            viewModel.setToolbarVisible(true);
        }
        return 0L;
    }
}
