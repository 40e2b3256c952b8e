/*
 * Manages favorites and labels for the POI details screen and reads the current POI from an
 * Intent. Favorite ids are kept as a JSON string array under the poi_favorites preference. init
 * must run before any call that reaches utils, or the lateinit access throws.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.ViewModel

class PoiDetailsViewModel : ViewModel() {
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context
    private lateinit var utils: Utils

    fun init(ctx: Context, activity: Activity) {
        this.context = ctx
        utils = Utils.getInstance().init(activity)
    }

    /**
     * Example: a stored ["3","7"] with poi.id 7 becomes ["3"]. With nothing stored, a new list
     * holding only this id is saved.
     */
    fun favoriteToggle(poi: TrmPoi) {
        var favorites = this.getFavorites()
        if (favorites != null) {
            val id = poi.id.toString()
            if (favorites.contains(id)) {
                favorites.remove(id)
            } else {
                favorites.add(id)
            }
        } else {
            favorites = arrayListOf(poi.id.toString())
        }

        this.saveFavorites(favorites)
    }

    fun getLabel(label: String?): String {
        return if (label != null) {
            utils.getLabel(label)
        } else ""
    }

    fun getFavorites(): ArrayList<String>? {
        val gson = Gson()

        val value = utils.getPrefs().getString("poi_favorites", null)

        val poiType = object : TypeToken<ArrayList<String>>() {}.getType()

        // Gson returns null when the preference is absent, and favoriteToggle treats that as
        // having no favorites yet.
        return gson.fromJson(value, poiType)
    }

    private fun saveFavorites(value: ArrayList<String>) {
        val editor = utils.getPrefs().edit()
        val gson = Gson()
        val json = gson.toJson(value)
        editor.putString("poi_favorites", json)
        editor.apply()
    }

    fun getCurrentPoi(intent: Intent): TrmPoi? {
        // A serialized poi extra takes precedence over a poiId extra, and with neither extra the
        // method returns null.
        if (intent.hasExtra("poi")) {
            return intent.getSerializableExtra("poi") as TrmPoi
        } else if (intent.hasExtra("poiId")) {
            val poiId = intent.getIntExtra("poiId", 0)
            return utils.getPoiById(poiId)
        }
        return null
    }
}
