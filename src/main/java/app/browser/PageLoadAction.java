/*
 * Menu action that either appends a new tab and makes it current, or empties the navigation log.
 * In every branch the BrowserState changes come first and the onDone callback is called last.
 */
package app.browser;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageLoadAction implements Function0<Object> {
    public final BrowserState viewModel;
    public final Function0 onDone;
    public final int kind;

    // Opens a new tab or clears the navigation log
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 differ only in the new tab being private (0) or not (1). Any other kind
        // clears the navigation log instead.
        switch (kind) {
            case 0: {
                // The tab id is the current epoch time in milliseconds, written as decimal text.
                String tabId = String.valueOf(System.currentTimeMillis());
                BrowserState viewModel = this.viewModel;
                // CollectionsKt.plus returns a new list with the tab appended. setTabs then
                // replaces the whole list rather than changing the old one in place. Each new tab
                // opens at the Google home page with the title "New Tab".
                viewModel.setTabs(CollectionsKt.plus(viewModel.getTabs(), new WebTab(tabId, "https://www.google.com", "New Tab", true)));
                // The tab is added before its id is made current, so the current id always names a
                // tab that is already in the list.
                viewModel.setCurrentTabId(tabId);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                String tabId = String.valueOf(System.currentTimeMillis());
                BrowserState viewModel = this.viewModel;
                viewModel.setTabs(CollectionsKt.plus(viewModel.getTabs(), new WebTab(tabId, "https://www.google.com", "New Tab", false)));
                viewModel.setCurrentTabId(tabId);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default:
                // The log is cleared in place. No new collection is assigned.
                this.viewModel.navigationLog.clear();
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind picks the branch in invoke. onDone runs after every branch.
     */
    public PageLoadAction(BrowserState browserState, Function0 action, int i) {
        this.kind = i;
        this.viewModel = browserState;
        this.onDone = action;
    }
}
