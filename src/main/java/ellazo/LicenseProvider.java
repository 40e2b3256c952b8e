package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import de.talnolor.utils.StreamUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reads the licences bundled as the raw JSON resource haf_licenses (library name to licence text) for the
 * info dialog.
 */
public final class LicenseProvider {
    /**
     * @return the licences in the order of the file, or null when the app bundles none or the file can't be read
     */
    @SuppressLint("DiscouragedApi")
    public static Vector<Pair<String, String>> getLicenses(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("haf_licenses", "raw", context.getPackageName());
        if (resId == 0) {
            return null;
        }
        try (InputStream in = res.openRawResource(resId)) {
            JSONObject json = new JSONObject(StreamUtils.copyToString(in));
            Vector<Pair<String, String>> licenses = new Vector<>();
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                licenses.add(new Pair<>(name, json.getString(name)));
            }
            return licenses;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
