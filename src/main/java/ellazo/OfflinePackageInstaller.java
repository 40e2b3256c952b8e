package ellazo;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Installs an offline tile package: when its callback needs one and names a package url, the
 * package is downloaded on its own thread into the app's "tiles" folder under the base package
 * name; onInstalled (may be null) runs after a complete download.
 */
public final class OfflinePackageInstaller {

    public interface Callback {
        boolean needsInstall();

        String getBasePackage();

        String getPackageUrl();

        int getPackageVersion();

        String getPackageChecksum();
    }

    private final Context context;
    private final Runnable onInstalled;
    private final Callback callback;

    public OfflinePackageInstaller(Context context, Runnable onInstalled, Callback callback) {
        this.context = context;
        this.onInstalled = onInstalled;
        this.callback = callback;
    }

    public void start() {
        if (!callback.needsInstall() || TextUtils.isEmpty(callback.getPackageUrl())) {
            return;
        }
        new Thread(this::install).start();
    }

    private void install() {
        File target = new File(context.getExternalFilesDir("tiles"), callback.getBasePackage());
        File partial = new File(target.getPath() + ".part");
        try (InputStream in = new URL(callback.getPackageUrl()).openStream();
             OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            partial.delete();
            return;
        }
        if (partial.renameTo(target) && onInstalled != null) {
            onInstalled.run();
        }
    }
}
