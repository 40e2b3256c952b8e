package de.talnolor.shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import ellazo.RequestParams
import ellazo.RequestParams2
import ellazo.ShortcutIntentBuilder
import ellazo.TalnolorRequest

/**
 * Kinds of launcher shortcut: a connection search, a station board, a connection to a
 * favourite place ("take me there"). Each candidate's payload is its serialized request.
 */
enum class ShortcutType(private val iconResId: Int) {
    CONNECTION(R.drawable.haf_menu_planner),
    STATION_TABLE(R.drawable.haf_menu_timetable),
    TAKE_ME_THERE(R.drawable.haf_menu_planner);

    /**
     * Fills [builder] with the label, icon and the intent that starts the candidate's request in
     * the app; false when the candidate holds no request it can start.
     */
    fun fillShortcut(context: Context, candidate: ShortcutCandidate, builder: ShortcutInfo.Builder): Boolean {
        val intentBuilder = when (val request = TalnolorRequest.deserialize(candidate.payload)) {
            is RequestParams -> ShortcutIntentBuilder(request)
            is RequestParams2 -> ShortcutIntentBuilder(request)
            else -> return false
        }
        val label = intentBuilder.targetName
        if (label.isNullOrEmpty()) return false
        intentBuilder.isSearch = true
        intentBuilder.dynamicShortcutKey = candidate.key
        intentBuilder.dynamicShortcutType = name
        builder.setShortLabel(label)
            .setIcon(Icon.createWithResource(context, iconResId))
            .setIntent(intentBuilder.createIntent(context))
        return true
    }

    companion object {
        @JvmStatic
        fun keyFor(location: SmartLocationCandidate): String? = location.location?.createKey()
    }
}
