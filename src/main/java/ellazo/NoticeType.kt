package ellazo

/**
 * The kinds of notice the location search shows above its results (LocationNoticeFactory makes
 * each one's text and icon): the start is set and a target is asked for, the target is set and a
 * start is asked for, the contacts need their permission.
 */
enum class NoticeType {
    LOCATION_START_SET,
    LOCATION_TARGET_SET,
    CONTACT_PERMISSION
}
