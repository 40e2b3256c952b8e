/*
 * Loads the raw resource named haf_dependencies, which is looked up by name at run time, and reads
 * it into a string. showLicenceInfo parses that string as HTML and shows it in a dialog with
 * clickable content, titled by haf_info_licence_info.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.text.HtmlCompat;

import de.talnolor.common.R;
import de.talnolor.utils.DialogUtils;
import de.talnolor.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public final class LicenseInfoHelper {
    @SuppressLint("DiscouragedApi")
    public static String readHafDependencies(Context context) throws IOException {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no raw resource has this name. openRawResource then throws
        // Resources.NotFoundException, which is not an IOException.
        int resId = res.getIdentifier("haf_dependencies", "raw",
                context.getPackageName());
        String dependencies;
        try (InputStream in = context.getResources().openRawResource(resId)) {
            dependencies = StreamUtils.copyToString(in);
            StreamUtils.closeStream(in);
        }
        return dependencies;
    }

    /**
     * Method, which displays a Dialog with copyrights for all used libraries (html file)
     */
    public static void showLicenceInfo(Context context) {
        try {
            DialogUtils.showDialogWithClickableContent(context, context.getResources().getString(R.string.haf_info_licence_info), HtmlCompat.fromHtml(readHafDependencies(context).toString(), 63));
        } catch (IOException e) {
            // On an IOException the stack trace is printed and no dialog is shown.
            e.printStackTrace();
        }
    }
}
