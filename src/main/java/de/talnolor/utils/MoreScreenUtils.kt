package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.JsonParseException
import de.talnolor.android.R
import de.talnolor.data.more.MoreActionType
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.data.more.MoreScreenItem
import java.io.InputStreamReader

/**
 * The more screen's groups as its configuration lists them: a raw JSON resource, an array of groups
 * with a title and an itemList, read with Gson as the app's other raw configurations are. Null when
 * the resource can't be read.
 */
fun Resources.getMoreScreenGroups(resId: Int): List<MoreScreenGroup>? = try {
    InputStreamReader(openRawResource(resId)).use { Gson().fromJson(it, Array<MoreScreenGroup>::class.java) }?.toList()
} catch (e: Resources.NotFoundException) {
    null
} catch (e: JsonParseException) {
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

/**
 * The address that a more screen entry opens (its web view, browser or custom tab actions): the string
 * resource named by its actionTargetRes where it has one, else its actionTarget.
 */
fun getTargetUrl(item: MoreScreenItem, context: Context): String? =
    item.actionTargetRes?.let { context.getResourceStringByName(it, null as String?) } ?: item.actionTarget
