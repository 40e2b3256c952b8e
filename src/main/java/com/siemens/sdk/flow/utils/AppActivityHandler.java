/*
 * Records app activity items. Each added item is appended to a list kept in memory and stored as
 * JSON in shared preferences under "app_activity_list". That one item is then posted to the
 * server. The singleton keeps the context, preferences and list between calls. addActivity has to
 * run before any upload, because it sets the context used to read the API key.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.ActivityItem;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppActivityHandler
{
	private static final String TAG = AppActivityHandler.class.getSimpleName();

	Context ctx;
	/**
	 * Stays null until the first addActivity loads it from preferences; every later item is
	 * appended and the whole list is written back.
	 */
	List<ActivityItem> activityList;
	SharedPreferences prefs;
	Utils utils = Utils.getInstance();

	private static final AppActivityHandler ourInstance = new AppActivityHandler();

	public static AppActivityHandler getInstance()
	{
		return ourInstance;
	}

	private AppActivityHandler()
	{
	}

	/**
	 * Only a successful response is handled, and it is only logged.
	 */
	private void uploadActivities(ActivityItem item)
	{
		String method = "/setActivity?apiKey=" + ctx.getResources().getString(R.string.setting_trm_api_key);

		// The body is always a JSON array, even for one item, so a single activity is sent as [
		// {...} ].
		List<ActivityItem> list = new ArrayList<>();
		list.add(item);
		String jsonStr = utils.getGson().toJson(list);

		Log.i(TAG, "uploadActivities POST: " + jsonStr);

		StringEntity entity = null;
		try
		{
			entity = new StringEntity(jsonStr, "UTF-8");
		}
		catch (UnsupportedCharsetException e)
		{
			e.printStackTrace();
		}

		AsyncHttp.postJson(ctx, method, entity, new JsonHttpResponseHandler()
		{

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				Log.i(TAG, "uploadActivities response: " + response.toString());
			}

		});

	}

	public void addActivity(Context ctx, ActivityItem activity)
	{
		this.ctx = ctx;

		prefs = utils.getPrefs();

		// Only the first call reads storage; when nothing is stored, the "[]" default yields an
		// empty list.
		if (activityList == null)
		{
			activityList = new ArrayList<>();

			Type listType = new TypeToken<List<ActivityItem>>()
			{
			}.getType();

			prefs.getString("app_activity_list", "[]");
			activityList = utils.getGson().fromJson(prefs.getString("app_activity_list", "[]"), listType);
		}

		activityList.add(activity);

		String json = utils.getGson().toJson(activityList);
		prefs.edit().putString("app_activity_list", json).apply();

		// Preferences keep the full history, but only the newly added item is uploaded.
		uploadActivities(activity);
	}

	public void uploadActivity(Context ctx, ActivityItem activity)
	{

	}
}
