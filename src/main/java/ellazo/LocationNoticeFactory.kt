/*
 * Maps each NoticeType to a LocationSearchNotice with its drawable and hint text. The when has no
 * else branch, so its three cases must cover every NoticeType; adding a constant stops this from
 * compiling until a branch is added.
 */
package ellazo

import de.talnolor.android.R

object LocationNoticeFactory {

    @JvmStatic
    fun createNotice(type: NoticeType): LocationSearchNotice {
        return when (type) {
            NoticeType.LOCATION_START_SET -> LocationSearchNotice(
                NoticeType.LOCATION_START_SET,
                R.drawable.haf_location_search_notice_select_location,
                R.string.haf_map_planner_location_hint_start_no_target
            )

            // The target and contact notices carry a second text and showActionButton = true; the
            // start notice has neither.
            NoticeType.LOCATION_TARGET_SET -> LocationSearchNotice(
                NoticeType.LOCATION_TARGET_SET,
                R.drawable.haf_location_search_notice_select_location,
                R.string.haf_map_planner_location_hint_target_no_start,
                R.string.haf_map_planner_location_hint_allow_location,
                showActionButton = true
            )

            // The contact notice has the same shape as the target notice, with a second text and
            // an action button, but uses the contact placeholder drawable and the permission
            // texts.
            NoticeType.CONTACT_PERMISSION -> LocationSearchNotice(
                NoticeType.CONTACT_PERMISSION,
                R.drawable.haf_permission_contact_placeholder,
                R.string.haf_contact_permission_question,
                R.string.haf_contact_permission_learn_more,
                showActionButton = true
            )
        }
    }
}
