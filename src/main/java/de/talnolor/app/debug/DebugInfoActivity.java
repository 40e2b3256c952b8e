package de.talnolor.app.debug;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

/**
 * The debug screen that the app info screen opens once the debug pass is entered
 * (AppInfoDialogModel.unlockDebugScreen): the app's build data. (The debug tabs BuildInfoFragment,
 * RuntimeInfoFragment, LogResponseFragment and LibraryVersionsFragment are not in the build yet.)
 */
public class DebugInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.haf_debug_config_title);
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        text.setText("Version: " + AppUtils.getVersionLabel() + " (" + AppUtils.getAppVersionName(true) + ")\n"
                + "Version code: " + AppUtils.getVersionCode() + "\n"
                + "Flavor: " + AppUtils.getFlavor() + "\n"
                + "Build: " + AppUtils.getBuildJobVariant() + " " + AppUtils.getVersionDevelopInfo() + "\n"
                + "Debug: " + AppUtils.isDebug() + "\n"
                + "HCI version: " + AppUtils.getHciVersion() + "\n");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
