package app.browser

/** What BrowserWebViewClient blocks: a request whose URL holds one of these. */
val adPatterns = listOf(
    "doubleclick.net",
    "googlesyndication.com",
    "googleadservices.com",
    "adservice.google.",
    "/pagead/",
    "/ads?"
)
