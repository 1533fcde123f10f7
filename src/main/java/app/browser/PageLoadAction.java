package app.browser;

import e9.C_2;
import s9.a_2;

public final class PageLoadAction implements a_2 {
    public final BrowserState viewModel;
    public final a_2 onDone;
    public final int kind;

    // Opens a new tab or clears the navigation log
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 differ only in the last WebTab argument (4 or 12). Any other kind clears
        // the navigation log instead.
        switch (kind) {
            case 0: {
                String tabId = String.valueOf(System.currentTimeMillis());
                BrowserState viewModel = this.viewModel;
                // The new tab is added before it is made current, so the current id always names a
                // tab in the list.
                viewModel.setTabs(f9.n.K0(viewModel.getTabs(), new WebTab(tabId, "https://www.google.com", 4)));
                viewModel.setCurrentTabId(tabId);
                // onDone runs only after the state has been updated.
                this.onDone.invoke();
                return C_2.a;
            }
            case 1: {
                String tabId = String.valueOf(System.currentTimeMillis());
                BrowserState viewModel = this.viewModel;
                viewModel.setTabs(f9.n.K0(viewModel.getTabs(), new WebTab(tabId, "https://www.google.com", 12)));
                viewModel.setCurrentTabId(tabId);
                this.onDone.invoke();
                return C_2.a;
            }
            default:
                this.viewModel.navigationLog.clear();
                this.onDone.invoke();
                return C_2.a;
        }
    }

    public PageLoadAction(BrowserState browserState, a_2 action, int i) {
        this.kind = i;
        this.viewModel = browserState;
        this.onDone = action;
    }
}
