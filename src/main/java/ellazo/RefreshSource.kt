package ellazo

/** What started a refresh of the connection overview (its refresh button and swipe give BUTTON). */
enum class RefreshSource {
    BUTTON
}
