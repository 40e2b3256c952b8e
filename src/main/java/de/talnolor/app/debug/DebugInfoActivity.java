package de.talnolor.app.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.android.R;
import ellazo.BuildInfoFragment;
import ellazo.LibraryVersionsFragment;
import ellazo.LogListFragment;
import ellazo.RuntimeInfoFragment;

/**
 * The debug screen that the app info screen opens once the debug pass is entered
 * (AppInfoDialogModel.unlockDebugScreen). Its tabs: the build data (BuildInfoFragment), the runtime
 * info with the debug settings (RuntimeInfoFragment) and the libraries' versions
 * (LibraryVersionsFragment), and the logged requests (LogListFragment), whose entries open their details.
 */
public class DebugInfoActivity extends AppCompatActivity {
    private static final int[] TAB_TITLES = {
            R.string.haf_debug_tab_build_info, R.string.haf_debug_tab_runtime_info, R.string.haf_debug_tab_library_versions,
            R.string.haf_debug_tab_request_logs};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.haf_debug_config_title);
        setContentView(R.layout.haf_activity_debug_info);
        TabLayout tabs = findViewById(R.id.tabs_debug_info);
        for (int title : TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        // After a restart the fragment manager brings back the shown tab's fragment: its tab is
        // selected before the listener that shows tabs is added.
        if (savedInstanceState != null) {
            tabs.selectTab(tabs.getTabAt(savedInstanceState.getInt("tab", 0)));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            tabs.selectTab(tabs.getTabAt(0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TabLayout tabs = findViewById(R.id.tabs_debug_info);
        outState.putInt("tab", tabs.getSelectedTabPosition());
    }

    private void showTab(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new BuildInfoFragment();
        } else if (position == 1) {
            fragment = new RuntimeInfoFragment();
        } else if (position == 2) {
            fragment = new LibraryVersionsFragment();
        } else {
            fragment = new LogListFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_debug_info, fragment).commit();
    }
}
