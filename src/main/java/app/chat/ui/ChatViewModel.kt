package app.chat.ui

/** The account view model under the names the support and admin screens use. */
typealias ChatViewModel = AccountViewModel

typealias SupportViewModel = AccountViewModel
