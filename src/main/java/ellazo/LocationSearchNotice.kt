package ellazo

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Data object for displaying notices in location search views. Two notices are considered equal if they have the
 * same notice type.
 */
class LocationSearchNotice {
    val noticeType: NoticeType

    /**
     * Gets the resource id of the icon that will be used as compound drawable for the notice text view.
     *
     * @return the resource id of the icon
     */
    @DrawableRes
    val iconRes: Int

    /**
     * Gets the resource id of the notice text that will be used as text for the notice text view.
     *
     * @return the resource id of the notice text
     */
    @StringRes
    val noticeRes: Int

    /**
     * Gets the resource id of the action button text that will be used as text for the action button.
     *
     * @return the resource id of the action button text
     */
    @StringRes
    val actionButtonTextRes: Int
    val isShowActionButton: Boolean
    var isFirstEntry = false
    var onActionButtonClickListener: View.OnClickListener? = null
    var onCloseButtonClickListener: View.OnClickListener? = null


    /**
     * Equality looks only at the identity of the notice type, and so does hashCode.
     */
    override fun equals(o: Any?): Boolean {
        return if (o is LocationSearchNotice) {
            // only the notice type is compared
            o.noticeType === noticeType
        } else {
            super.equals(o)
        }
    }

    /**
     * Creates a new LocationSearchNotice object with the given parameters
     *
     * @param noticeType          the notice type of the new notice
     * @param iconRes             the resource id of the icon that will be used as compound drawable for the notice text view
     * @param noticeRes           the resource id of the notice text that will be used as text for the notice text view
     * @param actionButtonTextRes the resource id of the action button text that will be used as the action button text
     * @param showActionButton    Set `true` to show the action button
     */
    constructor(
        noticeType: NoticeType, @DrawableRes iconRes: Int = 0, @StringRes noticeRes: Int = 0,
        @StringRes actionButtonTextRes: Int = 0, showActionButton: Boolean = false
    ) {
        this.noticeType = noticeType
        this.iconRes = iconRes
        this.noticeRes = noticeRes
        this.actionButtonTextRes = actionButtonTextRes
        isShowActionButton = showActionButton
    }

    /**
     * Hashes only the notice type, as equals compares only it.
     */
    override fun hashCode(): Int {
        return noticeType.hashCode()
    }

    override fun toString(): String {
        return "LocationSearchNotice(noticeType=$noticeType, iconRes=$iconRes, noticeRes=$noticeRes, actionButtonTextRes=$actionButtonTextRes, showActionButton=$isShowActionButton, isFirstEntry=$isFirstEntry, onActionButtonClickListener=$onActionButtonClickListener, onCloseButtonClickListener=$onCloseButtonClickListener)"
    }

}
