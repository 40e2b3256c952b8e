/*
 * Shows one loyalty campaign's details and, for one combination of campaign status and
 * subscription type, a subscribe button instead of the subscribed text. onCreate takes the
 * campaign from a JSON intent extra or else from the Utils singleton, stores it back there, fills
 * the views through initViews and sends a tracking event. While the screen is resumed it is
 * registered on the default EventBus, and a LOYALTY_UPDATE message reloads the campaign by id and
 * fills the views again. The navigation drawer, when the resource setting enables it, is added
 * before the views are filled.
 */
package com.siemens.sdk.flow.loyalty;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;

public class LoyaltyDetailActivity extends AppCompatActivity
{
    private static final String     TAG             = LoyaltyDetailActivity.class.getSimpleName();

    public final int                ELEMENT_TYPE    = 8;

    public LoyaltyCampaignInfo      loyalty;

    public TextView                 title;
    public TextView                 description;
    public TextView                 preconditions;
    public TextView                 subs;
    public Button                   subscribe;
    public TextView                 start;
    public TextView                 end;

    public Typeface                 font;

    public Utils                    utils;

    public DrawerLayout             drawerLayout;
    public ActionBarDrawerToggle    mDrawerToggle;
    public NavigationMenuProvider   menuProvider;

    /**
     * Formats campaign start and end as an abbreviated weekday, then two-digit day and month and
     * four-digit year separated by dots; weekday names follow the default locale.
     */
    public SimpleDateFormat         sdf             = new SimpleDateFormat("EEE, dd.MM.yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_detail_drawer);

        // Utils is a shared singleton that also holds the current campaign, so the campaign set
        // here is visible to later screens.
        utils = Utils.getInstance();

        font = Typeface.createFromAsset(getAssets(), "OpenSans-CondLight.ttf");

        if (getResources().getBoolean(R.bool.setting_trm_use_drawer))
            addNavigationDrawer();

        if(getIntent().hasExtra("feature_activity_name"))
            setTitle(getIntent().getStringExtra("feature_activity_name"));

        // loyalty is unset on a fresh instance, so the intent extra decides; without it the
        // campaign last stored in Utils is used, and that value must be non-null because initViews
        // and the tracking call dereference it.
        if (loyalty == null && getIntent().hasExtra("loyaltyData"))
        {
            String loystr = getIntent().getStringExtra("loyaltyData");
            loyalty = (LoyaltyCampaignInfo) utils.getGson().fromJson(loystr, LoyaltyCampaignInfo.class);
            // Storing the parsed campaign lets a later instance opened without the extra show the
            // same campaign.
            utils.setLoyalty(loyalty);
        }
        else
            loyalty = Utils.getInstance().getLoyalty();

        // Must run after loyalty is resolved, since every view value is read from it.
        initViews();

        // tracking
        TrmTracker.getInstance(this).track(TAG, loyalty.getLoyaltyCampaignRef().getName(), 2, ELEMENT_TYPE, loyalty.getLoyaltyCampaignRef().getId());
    }

    /**
     * Builds a menu from the "drawer" XML definition and adds it as a panel of the layout's
     * DrawerLayout; the ok and cancel strings only serve as the toggle's open and close
     * accessibility descriptions.
     */
    private void addNavigationDrawer()
    {
        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();
        drawerLayout = (DrawerLayout) findViewById(R.id.loyalty_drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, android.R.string.ok, android.R.string.cancel);
        drawerLayout.setDrawerListener(mDrawerToggle);
        // syncState aligns the toggle indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        View menuContent = menuProvider.getNavigationMenu(this, new MenuActionDelegate() {

            @Override
            public void hideMenu()
            {
                drawerLayout.closeDrawers();
            }

            @Override
            public void showMenu()
            {
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            }
        });

        // The panel width comes from the menu provider.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this), 0);

        // Posting queues the selection on the view's message queue, so it runs after this method
        // has added the view to the drawer.
        menuContent.post(new Runnable()
        {
            @Override
            public void run()
            {
                menuProvider.onItemSelected(LoyaltyDetailActivity.this, "trm_loyalty");
            }
        });
        drawerLayout.addView(menuContent, params);
    }

    /**
     * Looks up the views, applies the font and fills them from loyalty; it runs again on every
     * LOYALTY_UPDATE, so it re-fetches the views and replaces the click listener instead of adding
     * one.
     */
    private void initViews()
    {
        title = (TextView) findViewById(R.id.loy_detail_title_tv);
        description = (TextView) findViewById(R.id.loy_detail_description_tv);
        preconditions = (TextView) findViewById(R.id.loy_detail_preconditions_tv);
        subs = (TextView) findViewById(R.id.loy_detail_subscribed_tv);
        subscribe = (Button) findViewById(R.id.loy_detail_subscribe_button);
        start = (TextView) findViewById(R.id.loy_detail_begin_tv);
        end = (TextView) findViewById(R.id.loy_detail_end_tv);

        title.setTypeface(font);
        description.setTypeface(font);
        preconditions.setTypeface(font);
        start.setTypeface(font);
        end.setTypeface(font);
        subs.setTypeface(font);

        title.setText(utils.getLabel(loyalty.getLoyaltyCampaignRef().getCampaignLabel()));
        // The label is parsed as HTML, so markup in the description text is shown as formatting.
        description.setText(Html.fromHtml(utils.getLabel(loyalty.getLoyaltyCampaignRef().getDescription())));
        preconditions.setText(utils.getLabel(loyalty.getLoyaltyCampaignRef().getPreconditionsLabel()));
        start.setText(sdf.format(loyalty.getLoyaltyCampaignRef().getCampaignStart()));
        end.setText(sdf.format(loyalty.getLoyaltyCampaignRef().getCampaignEnd()));

        // Exactly one of the button and the subscribed text is visible: the button only for this
        // status and subscription type, the text for every other case.
        if (loyalty.getStatus() == 2 &&
            loyalty.getLoyaltyCampaignRef().getSubscriptionType().intValue() == 1)
        {
            subscribe.setVisibility(View.VISIBLE);
            subs.setVisibility(View.GONE);
        }
        else
        {
            subscribe.setVisibility(View.GONE);
            subs.setVisibility(View.VISIBLE);
        }

        subscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // loyalty is read at click time, so after an update the reloaded campaign's id is
                // used.
                doSubscribe(loyalty.getLoyaltyCampaignRef().getId());
            }
        });
    }

    private void doSubscribe(int campaignId)
    {
        utils.subscribeToLoyalty(campaignId);
    }

    /**
     * Delivered by EventBus only while registered, that is between onResume and onPause; messages
     * other than LOYALTY_UPDATE are ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event)
    {
        switch (event.getMessage())
        {
            case "LOYALTY_UPDATE":
                Log.i(TAG, "FCM CacheController.CACHE_LOY");
                // Looks the campaign up again by the current id, so loyalty must already be set;
                // the fresh copy is stored in Utils before the views are refilled.
                loyalty = utils.getLciById(loyalty.getId());
                utils.setLoyalty(loyalty);
                initViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Updates posted while the screen is paused are not received, and onResume does not
        // reload, so the screen keeps its last filled values until the next update.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The guard keeps registration single, since the default bus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }
}
