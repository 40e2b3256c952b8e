package de.talnolor.data.more

/**
 * What a more screen entry opens with its action target: a screen of the app by its key, a web page
 * in the app, another app, or a page in a custom tab.
 */
enum class MoreActionType {
    SCREEN,
    WEBVIEW,
    APP,
    CUSTOM_TAB
}
