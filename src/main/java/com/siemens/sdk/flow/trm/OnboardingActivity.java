/*
 * Shows a swipeable series of onboarding fragments for an origin location passed in the launching
 * intent. onCreate reads the "title" and "location" extras and falls back to a default title and
 * the location "appstart". It then builds a pager adapter whose pages come from Utils for that
 * location. utils must be assigned before initViews runs, because the inner adapter reads it in
 * its constructor.
 */
package com.siemens.sdk.flow.trm;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.utils.Utils;

import androidx.viewpager.widget.PagerAdapter;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity {

    private static final String TAG = "OnboardingActivity";

    ViewPager vp;
    private PagerAdapter pagerAdapter;
    String location;
    Utils utils;

    private void initViews() {
        vp = (ViewPager) findViewById(R.id.trm_onboarding_vp);

        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), location);
        pagerAdapter = adapter;
        vp.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // getExtras() is read without a null check, so the activity expects an intent that carries
        // extras, as OnboardingHelper's start method builds.
        String title = getIntent().getExtras().getString("title");
        String originLocation = getIntent().getExtras().getString("location");

        // Initially set the provided title
        if(title != null){
            setTitle(title);
        } else {
            setTitle(R.string.trm_onboarding_default_title);
        }

        // set the provided origin location
        if(originLocation != null){
            this.location = originLocation;
        } else {
            this.location = "appstart";
        }

        utils = Utils.getInstance();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }


    /**
     * This is a non-static inner class so it can reach the activity's utils field. The fragment
     * list is fixed at construction, and both getCount and getItem index straight into it.
     */
    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<Fragment>();
        String location;
        public ScreenSlidePagerAdapter(FragmentManager fm, String location) {
            super(fm);
            this.location = location;
            this.fragments =  utils.getOnboardingFragments(location);
            Log.i(TAG, "ScreenSlidePagerAdapter #of fragments: " + this.fragments.size());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions from 0 to getCount() - 1.
            return fragments.get(position);
        }
    }
}
