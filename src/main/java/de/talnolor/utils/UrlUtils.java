/*
 * Builds and edits request URLs. addSystemStatistics puts device and client parameters onto a
 * UrlResolver, getReconstructionKeyFromUrl extracts and decodes the VH query value, and
 * removeParameter cuts one named parameter out of a URL string. replaceSystemParams resolves the
 * URL through UrlResolver before substituting the PARAM_ placeholder constants.
 */
package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import de.talnolor.app.MainConfig;

import ellazo.UrlResolver;

public class UrlUtils {

    /**
     * These tokens are replaced literally by replaceSystemParams, every occurrence in the resolved
     * URL.
     */
    public static final String PARAM_ENV = "<PARAM_ENV>";
    public static final String PARAM_MODEL = "<PARAM_MODEL>";
    public static final String PARAM_SYST_VER = "<PARAM_SYST_VER>";
    public static final String PARAM_APP_VER = "<PARAM_APP_VER>";
    public static final String PARAM_APP_ID = "<PARAM_APP_ID>";

    public static void addSystemStatistics(Context context, UrlResolver resolver) {
        // Without the microedition.platform system property nothing is added; clientLayout is
        // added only when MainConfig has the key.
        if (System.getProperty("microedition.platform") != null) {
            resolver.putParameter("htype", System.getProperty("microedition.platform"));
            if (MainConfig.instance.hasKey("CLIENTLAYOUT")) {
                resolver.putParameter("clientLayout", MainConfig.instance.getString("CLIENTLAYOUT"));
            }
            resolver.putParameter("clientType", "ANDROID");
            resolver.putParameter("clientDevice", System.getProperty("microedition.platform"));
            resolver.putParameter("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

    public static String getReconstructionKeyFromUrl(Uri url) {
        String type = null;
        String[] parts = ByteArrayTools.toArray(url.getEncodedQuery(), "&");
        // The loop does not stop at a match, so with several VH= parts the last one wins.
        for (int i = 0; i < parts.length; ++i) {
            if (parts[i].startsWith("VH=")) {
                type = parts[i].substring(3);
            }
        }
        if (type != null) {
            // Plus signs are turned into spaces before decoding, so an encoded plus in the value
            // stays a literal plus.
            type = Uri.decode(type.replaceAll("\\+", " "));
        }
        return type;
    }

    /**
     * Removes the given parameter from the url string.
     * A null url or parameter name leaves the url unchanged.
     */
    public static String removeParameter(String url, String paramName) {
        if (url != null && paramName != null) {
            int indexParamStart = url.indexOf("?");
            int indexParam = url.indexOf(paramName + "=", indexParamStart);
            // Matches not preceded by '?' or '&' are skipped. Removing "id" from "a?xid=1&id=2"
            // first finds "id=" inside "xid" and then the one after '&' at index 8, giving
            // "a?xid=1&", which is trimmed below to "a?xid=1".
            while (indexParam > 0 && url.charAt(indexParam - 1) != '?' && url.charAt(indexParam - 1) != '&') {
                indexParam = url.indexOf(paramName + "=", indexParam + 1);
            }

            // Without a '?', or with no match after it, the URL is kept except for the trailing
            // '&' trim.
            if (indexParamStart > -1 && indexParam > -1 && indexParam > indexParamStart) {
                int indexParamEnd = url.indexOf("&", indexParam);

                if (indexParamEnd == -1) {
                    url = url.substring(0, indexParam);
                } else {
                    // A parameter in the middle is cut from its name through its '&', so
                    // "a?id=2&b=3" becomes "a?b=3".
                    url = url.substring(0, indexParam) + url.substring(indexParamEnd + 1, url.length());
                }
            }
            // This also strips a trailing '&' that was already present when no parameter was
            // removed.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        }
        return url;
    }

    public static String replaceSystemParams(Context context, String url) {
        // first we resolve all defined urls
        url = UrlResolver.resolveUrl(context, url);

        // now we can replace the internal parameters
        url = url.replace(PARAM_MODEL, Uri.encode(AppInfoFormatter.getModelName()));
        // SDK version, flavor and application id are inserted without encoding, while model and
        // version name go through Uri.encode.
        url = url.replace(PARAM_SYST_VER, String.valueOf(Build.VERSION.SDK_INT));
        url = url.replace(PARAM_APP_VER, Uri.encode(AppUtils.getAppVersionName(false)));
        url = url.replace(PARAM_ENV, AppUtils.getFlavor());
        url = url.replace(PARAM_APP_ID, AppUtils.getApplicationId());
        return url;
    }
}
