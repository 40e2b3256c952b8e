package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import de.talnolor.android.R
import de.talnolor.data.more.MoreActionType
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.data.more.MoreScreenItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The more screen's groups as its configuration lists them: a raw JSON resource, an array of groups
 * with a title and an itemList. Null when the resource can't be read.
 */
fun Resources.getMoreScreenGroups(resId: Int): List<MoreScreenGroup>? = try {
    val groups = JSONArray(openRawResource(resId).bufferedReader().use { it.readText() })
    List(groups.length()) { i ->
        val group = groups.getJSONObject(i)
        val items = group.optJSONArray("itemList") ?: JSONArray()
        MoreScreenGroup(group.optString("title"), List(items.length()) { moreScreenItem(items.getJSONObject(it)) })
    }
} catch (e: Resources.NotFoundException) {
    null
} catch (e: JSONException) {
    null
}

/**
 * Whether the app's more screen (`haf_config_more_screen`) holds an enabled entry that opens the
 * screen [target] (one of `MoreScreenTargets`).
 */
fun isScreenConfiguredInMoreScreen(context: Context, target: String): Boolean =
    context.resources.getMoreScreenGroups(R.raw.haf_config_more_screen).orEmpty().any { group ->
        group.itemList.any { it.enabled && it.actionType == MoreActionType.SCREEN && it.actionTarget == target }
    }

private fun moreScreenItem(json: JSONObject): MoreScreenItem {
    fun text(key: String) = if (json.isNull(key)) null else json.getString(key)
    return MoreScreenItem(
        title = text("title"),
        desc = text("desc"),
        icon = text("icon"),
        actionType = text("actionType")?.let { MoreActionType.valueOf(it) } ?: MoreActionType.SCREEN,
        actionTarget = text("actionTarget"),
        actionTargetRes = text("actionTargetRes"),
        extBrowser = json.optBoolean("extBrowser", false),
        enabled = json.optBoolean("enabled", true)
    )
}
