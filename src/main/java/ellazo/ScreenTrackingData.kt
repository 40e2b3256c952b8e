package ellazo

/**
 * What the usage tracking records for a screen: its screen number.
 */
class ScreenTrackingData(val screenId: Int)
