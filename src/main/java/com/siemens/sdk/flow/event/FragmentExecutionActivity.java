/*
 * Hosts one fragment chosen at runtime from launch intent extras. onCreate builds a toolbar with a
 * white-tinted back icon and takes its title and subtitle from the "title" and "subTitle" extras.
 * It splits the "extras" string on '|' into "key;value" items and, on a fresh start only,
 * instantiates the class named by the "fragment" extra. addFragment turns the items into the
 * fragment's argument bundle and adds the fragment to the cap_fex_fragment container. The toolbar
 * home button finishes the activity.
 */
package com.siemens.sdk.flow.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.utils.DrawableHelper;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentExecutionActivity extends AppCompatActivity {
    private static final String TAG = FragmentExecutionActivity.class.getSimpleName();
    public View frame;
    public Toolbar toolbar;

    /**
     * Arguments are attached before the transaction is committed, so the fragment has them from
     * its first lifecycle call; a null list leaves its arguments untouched. The fragment is tagged
     * with its simple class name.
     */
    private void addFragment(Fragment fragment, List<String> extras) {
        Bundle bundle = new Bundle();
        if (extras != null) {
            // each extra is a "key;value" pair
            for (String item : extras) {
                // An item with no ';' or an empty value is stored with an empty value; a value
                // containing ';' keeps only the text up to the second ';'.
                String[] split = item.split(";", -1);
                // Example: the item "room;A1" stores the key "room" with the value "A1".
                bundle.putString(split[0], split.length > 1 ? split[1] : "");
                Log.i(TAG, "addFragment: " + bundle.size());
            }
            fragment.setArguments(bundle);
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.cap_fex_fragment, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    private void addFragment(String fragmentId, List<String> extras) {
        // Any exception while instantiating the named class, such as a name that matches no
        // Fragment class, is logged and closes the activity instead of leaving the container
        // empty.
        try {
            Fragment fragment = Fragment.instantiate(this, fragmentId);
            if (fragment != null) {
                Log.i(TAG, "addFragment: FOUND fragment " + fragmentId);
                addFragment(fragment, extras);
            }
        } catch (Exception e) {
            Log.e(TAG, "addFragment: can't find Fragment", e);
            finish();
        }
    }

    private void initViews() {
        frame = findViewById(R.id.cap_fex_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_execution);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable res = DrawableHelper.withContext(this)
                .withColor(android.R.color.white)
                .withDrawable(R.drawable.ic_icon_default_back)
                .tint()
                .get();

        toolbar.setNavigationIcon(res);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Activity");
        List<String> extras = new ArrayList<>();
        if (getIntent().hasExtra("title")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("subTitle")) {
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("subTitle"));
        }
        String fragment = getIntent().getStringExtra("fragment");
        if (getIntent().hasExtra("extras")) {
            // Example: "a;1|b;2" becomes the items "a;1" and "b;2". Without this extra the list
            // stays empty, so the fragment receives an empty argument bundle.
            extras = Arrays.asList(getIntent().getStringExtra("extras").split("\\|"));
        }
        initViews();
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(fragment, extras);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon reports as android.R.id.home. It closes the activity, and
        // the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
