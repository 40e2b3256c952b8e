package ellazo

/** How a request screen is drawn. */
object ScreenStyle {
    enum class Variant { Plain }
}
