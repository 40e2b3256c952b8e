package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

import ellazo.TalnolorRequest;
import ellazo.RequestParams;
import ellazo.RequestParams2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Utilities for other apps and their smaller services like Call a Bike.
 */
public class InterappUtils {

	/**
	 * Creates a URI from the given context to be used in app interactions
	 *
	 * @param ctx the current context
	 * @param ctxRecon the ctx_recon field that specifies this connection, must not be null
	 * @return the URI that can be used to send the user to the other app
	 */
	public static Uri createInterAppUriForReconstruction(Context ctx, String ctxRecon) {
		String interappUri = ctx.getString(R.string.haf_inter_app_scheme) + "://";
		interappUri += "query?method=recon&ctx=";
		try {
			// Only the ctx value is URL-encoded; the scheme comes from resources.
			interappUri += URLEncoder.encode(ctxRecon, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Returns null when UTF-8 encoding is unavailable.
			return null;
		}
		return Uri.parse(interappUri);
	}

	/**
	 * Checks if the given app is installed
	 *
	 * @param ctx the context to use for querying for the installed packages
	 * @param packageName the name of the package to look for
	 * @return true, if the app was installed on this device and detected by the android app manager, false otherwise
	 */
	public static boolean isAppInstalled(Context ctx, String packageName) {
		boolean installed = false;
		if (packageName != null) {
			PackageManager pm = ctx.getPackageManager();
			try {
				// Any installed package counts; NameNotFoundException means it is absent.
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		return installed;
	}

	/**
	 * Checks if the app "Flinkster" is installed on this device
	 *
	 * @param ctx the context to use
	 * @return true, if Flinkster is installed, false otherwise
	 */
	public static boolean isFlinksterInstalled(Context ctx) {
		return isAppInstalled(ctx, "de.bahn.flinkster");
	}

	/**
	 * Checks if the app "Call A Bike" is installed on this device
	 *
	 * @param ctx the context to use
	 * @return true, if Call A Bike is installed, false otherwise
	 */
	public static boolean isCallABikeInstalled(Context ctx) {
		return isAppInstalled(ctx, "de.bahn.callabike");
	}

	/**
	 * Opens the Call a Bike app's download page on the Google Play Store.
	 *
	 * @param ctx the context to use
	 */
	public static void openCallABikeInGooglePlay(Context ctx) {
		AppUtils.openPlayStoreForApp(ctx, "de.bahn.callabike");
	}

	/**
	 * Opens the Flinkster app's download on the Google Play Store.
	 *
	 * @param ctx the context to use
	 */
	public static void openFlinksterInGooglePlay(Context ctx) {
		AppUtils.openPlayStoreForApp(ctx, "de.bahn.flinkster");
	}

	/**
	 * For the given {@link TalnolorRequest opParams} a URI query is created to open an external app. This is used to
	 * pass the current context from the current app to the new one, e.g. pre-configuring a connection request.
	 *
	 * @param ctx the context to use
	 * @param opParams the current {@link TalnolorRequest}, can be null
	 * @return the InterApp-URI or null, if {opParams} was null or of an unsupported type
	 */
	public static String createInterAppUrlFromRequestParams(Context ctx, TalnolorRequest opParams) {
		StringBuilder url = new StringBuilder();
		url.append(ctx.getResources().getString(R.string.haf_interapp_intent_filter_scheme));
		url.append("://");

		if (opParams instanceof RequestParams2) {
			RequestParams2 params = (RequestParams2) opParams;
			url.append("query?");
			Location[] locs = new Location[3];
			locs[0] = params.getTarget();
			locs[1] = params.getStart();
			locs[2] = params.getVia(0);
			// The prefixes map in order to target (Z), start (S) and first via (V). Each present
			// location adds a name, type flags, E6 coordinates and a nonzero station number.
			String[] locPrefs = new String[]{"Z", "S", "V"};
			for (int i = 0; i < 3; i++) {
				String pref = locPrefs[i];
				Location loc = locs[i];
				if (loc != null) {
					// No separator before the first pair. If the target is null, the first pair
					// written for the start still gets a leading "&", which is tolerated after
					// "?".
					if (i > 0) {
						url.append("&");
					}
					// Location names are URL-encoded before they are appended.
					url.append(pref).append("=").append(encodeQueryValue(loc.getName()));
					// Type 2 adds the ADR flag and type 3 the POI flag; other types add nothing.
					if (loc.getType() == 2) {
						url.append("&").append(pref).append("ADR=1");
					} else if (loc.getType() == 3) {
						url.append("&").append(pref).append("POI=1");
					}
					if (loc.getGeoPoint() != null) {
						url.append("&").append(pref).append("X=").append(loc.requireGeoPoint().getLongitudeE6());
						url.append("&").append(pref).append("Y=").append(loc.requireGeoPoint().getLatitudeE6());
					}
					if (loc.getStationNumber() != 0) {
						url.append("&").append(pref).append("ID=").append(loc.getStationNumber());
					}
				}
			}
			url.append("&timeSel=").append(params.isDepart() ? "depart" : "arrive");
		} else if (opParams instanceof RequestParams) {
			url.append("stboard?");
			Location loc = opParams.getStart();
			if (loc != null) {
				url.append("input=").append(encodeQueryValue(loc.getName()));
				if (loc.getStationNumber() != 0) {
					url.append("&inputID=");
					url.append(loc.getStationNumber());
				}
			}
			url.append("&boardType=").append(opParams.isDepart() ? "dep" : "arr");
		} else {
			return null;
		}

		Timestamp d = opParams.getDate();
		if (d != null && url != null) {
			url.append("&date=");
			// The date and time use fixed German patterns, for example "05.03.24" and "14:07".
			url.append(d.format("dd.MM.yy", Locale.GERMAN));

			url.append("&time=");
			url.append(d.format("HH:mm", Locale.GERMAN));
		}

		return url != null ? url.toString() : null;
	}

	public static String createInterAppUrlFromRequestParams(Context ctx, TalnolorRequest opParams, boolean addStartQuery) {
		String s = InterappUtils.createInterAppUrlFromRequestParams(ctx, opParams);
		// "&start" is added only to a non-empty URL, so a null result stays null.
		if (addStartQuery && !TextUtils.isEmpty(s)) {
			s += "&start";
		}
		return s;
	}

	/**
	 * Makes a call to an app's intent.
	 *
	 * @param ctx the context to use
	 * @param packageName the name of the package to call
	 * @param activityClass the class of the Activity of the external app which shall be started
	 * @param url The URL that shall be used
	 * @return true if the activity was started, false otherwise
	 */
	public static boolean makeInterappCall(Context ctx, String packageName, String activityClass, String url) {
		try {
			Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (!TextUtils.isEmpty(activityClass)) {
				// setClassName uses the given package, or this app's package when none is given.
				localIntent.setClassName(TextUtils.isEmpty(packageName) ? ctx.getPackageName() : packageName, activityClass);
			}
			if (!TextUtils.isEmpty(packageName)) {
				localIntent.setPackage(packageName);
			}
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// Any failure, including a malformed URL or a missing activity, yields false.
			ctx.startActivity(localIntent);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	private static String encodeQueryValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
