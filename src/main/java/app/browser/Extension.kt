package app.browser

/** BrowserState's user scripts name BrowserExtension so. */
typealias Extension = BrowserExtension
