/*
 * Loads the POI list from the remote API and keeps the user's favorite POI ids in shared
 * preferences. init must run first, because utils and api are lateinit and every other method
 * reads one of them. getAllPoi publishes the fetched list to poiResult and also hands it to utils,
 * while favorites are stored as a JSON array of id strings under the key poi_favorites.
 */
package com.siemens.sdk.flow.poi.presentation

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PoiViewModel : ViewModel() {
    /**
     * Single-shot event that carries each loaded list, or null after a failed load.
     */
    private val _poiResult by lazy { SingleLiveEvent<List<TrmPoi>>() }
    val poiResult: SingleLiveEvent<List<TrmPoi>>
        get() = _poiResult
    private lateinit var api: TrmApi
    lateinit var utils : Utils

    private fun saveFavorites(favorites: ArrayList<String>) {
        val sharedPreferences = utils.getPrefs()
        with(sharedPreferences.edit()) {
            val gson = Gson()
            val string = gson.toJson(favorites)
            putString("poi_favorites", string)
            apply()
        }
    }

    /**
     * Flips the membership of the POI's id. With ["3","7"] saved, toggling id 7 saves ["3"] and
     * toggling id 5 saves ["3","7","5"]. With nothing saved, the list starts with only this id.
     */
    fun favoriteToggle(poi: TrmPoi) {
        var favList = getFavorites()
        if (favList != null) {
            val id = poi.id.toString()
            if (favList.contains(id)) {
                favList.remove(id)
            } else {
                favList.add(id)
            }
        } else {
            favList = arrayListOf(poi.id.toString())
        }
        saveFavorites(favList)
    }

    fun getAllPoi() = viewModelScope.launch {
        api.getTrmPois().enqueue(object : Callback<List<TrmPoi>> {
            override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                val result = response.body()
                // A response without a body, such as one with an unsuccessful HTTP status, leaves
                // poiResult unchanged.
                result?.let {
                    _poiResult.value = it
                    utils.setPois(it)
                }
            }

            override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
                Log.e("PoiViewModel", "Something went wrong loading the POIs")
                _poiResult.value = null
            }
        })
    }

    fun getFavorites(): ArrayList<String>? {
        val sharedPreferences = utils.getPrefs()
        val gson = Gson()
        val string = sharedPreferences.getString("poi_favorites", null)
        // Gson returns null for a null string, so when nothing has been saved this gives null
        // rather than an empty list.
        return gson.fromJson(string, object: TypeToken<ArrayList<String?>?>() {}.type)
    }

    fun init(ctx: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)

        api = RetrofitClient.getInstance(ctx, LibConst.getInstance().BASE_URL_POI).trmApi
    }
}
