package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.loyalty.domain.OnLoyaltyRedeemChangedListener;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;

public class TrmUtils {

    private static final String TAG = TrmUtils.class.getSimpleName();

    /**
     * TRM_MASTER_SWITCH is never read in this class.
     */
    private boolean TRM_MASTER_SWITCH = false;

    CampaignBannerHelper campaignBannerHelper;
    LoyaltyRedeemHelper loyaltyRedeemHelper;
    Trm flow;
    Context ctx;
    Activity app;
    PopupWindow popupWindow;

    private TrmUtils() {
    }

    private static final TrmUtils ourInstance = new TrmUtils();

    /**
     * Eager singleton; the init overloads mutate this shared instance and return it.
     */
    public static TrmUtils getInstance() {
        return ourInstance;
    }

    public static TrmUtils getInstance(Activity app) {
        TrmUtils inst = getInstance();
        inst.init(app);
        return inst;
    }

    public static TrmUtils getInstance(Context ctx) {
        TrmUtils inst = getInstance();
        inst.init(ctx);
        return inst;
    }

    public Trm getFlow() {
        return flow;
    }

    public Trm getFlow(Context ctx) {
        flow = Trm.getInstance().init(ctx);
        return flow;
    }

    public Trm getTrm() {
        return flow;
    }

    /**
     * Keeps an existing flow; the Activity overload below always refetches Trm.getInstance().
     */
    public TrmUtils init(Context ctx) {
        this.ctx = ctx;
        if (flow==null) {
            flow = Trm.getInstance();
        }
        return getInstance();
    }

    public TrmUtils init(Activity app) {
        this.app = app;
        this.ctx = app;
        flow = Trm.getInstance();
        return getInstance();
    }

    /**
     * Lazily creates the banner helper from the stored context, so init must have run before.
     */
    public void onPause() {
        if(campaignBannerHelper==null) {
            campaignBannerHelper = new CampaignBannerHelper(ctx);
        }
        campaignBannerHelper.onPause();
    }

    public void onResume() {
        if(campaignBannerHelper==null) {
            campaignBannerHelper = new CampaignBannerHelper(ctx);
        }
        campaignBannerHelper.onResume();
    }

    private LoyaltyRedeemHelper getLrh() {
        if (this.loyaltyRedeemHelper==null) {
            this.loyaltyRedeemHelper = flow.getLoyaltyRedeemHelper();
        }
        return this.loyaltyRedeemHelper;
    }

    public Activity getApp() {
        return app;
    }

    /**
     * Shows the active banner for the given page in a dialog.
     * @param page String Banner page name
     */
    public void addPopup(String page, Activity app) {
        addPopup(page, true, app);
    }


    /**
     * changeView is not used here. The banner view is requested in English and its tag must be an
     * Integer, or unboxing throws.
     */
    public void addPopup(String page, boolean changeView, final Activity app) {
        if (campaignBannerHelper==null) {
            campaignBannerHelper = flow.getCampaignBannerHelper();
        }
        View content = campaignBannerHelper.getBanner(page, "en", null, app);
        if (content==null) {
            return;
        };
        final int tag = (Integer) content.getTag();
        Log.i(TAG, "addPopup tag: "+tag);

        final Dialog dialog = new Dialog(app);
        // setContentView throws IllegalStateException when the view still has a parent, for
        // example from an earlier popup; it is detached and added again.
        try {
            dialog.setContentView(content);
        } catch (IllegalStateException e) {
            Log.i(TAG, "addPopup: had to remove view from parent");
            ((ViewGroup) content.getParent()).removeView(content);
            dialog.setContentView(content);
        }
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface diag) {
                Log.i(TAG, "POPUP Dialog onCancel: remove view");
                // On cancel the banner view is swapped out so it is detached and can be shown
                // again.
                dialog.setContentView(new View(ctx));
            }
        });
        dialog.show();
    }

    /**
     * Adds the active banner for the given page to baseView.
     * @param baseView View, the banner will be added to this
     * @param page String Banner page name
     */
    public void addBanner(final View baseView, String page, final Activity app) {
        addBanner(baseView, page, true, app);
    }

    /**
     * Adds the active banner for the given page to baseView.
     * @param baseView View, the banner will be added to this
     * @param page String Banner page name
     */
    public void addBanner(final View baseView, String page, boolean changeView, final Activity app) {
        addBanner(baseView, page, changeView,-1, app);
    }

    public void addBanner(final View baseView, String page, boolean changeView, int redirectId, Activity app) {
        addBanner(baseView, page, changeView, redirectId, true, -1, null, app);
    }

    /**
     * Adds the active banner for the given page to baseView and hides baseView if no banner is active.
     * @param baseView View, the banner will be added to this
     * @param page String Banner page name
     */
    public void addBanner(final View baseView, String page, boolean changeView, int redirectId,
                          boolean changeVisibility, int leftChannelId, String leftText, final Activity app) {

        if (flow==null) {
            flow = Trm.getInstance();
        }

        // A null baseView returns only after flow has been ensured.
        if (baseView==null) return;

        campaignBannerHelper = flow.getCampaignBannerHelper();
        // When changeVisibility is set, with no active banner the container is hidden; with one it
        // is shown, so callers need not toggle visibility.
        if (campaignBannerHelper.getBanner(page, "en", baseView, redirectId, leftChannelId, leftText, changeView, app)==null) {
            if (changeVisibility) {
                baseView.setVisibility(View.GONE);
            }
            Log.i(TAG, "addBanner: no banner active");
            return;
        }
        if (changeVisibility) {
            baseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call this method to perform Banner click stats
     * @param baseView View
     */
    public void clickEvent(final View baseView, final Activity app) {
        clickEvent(baseView, true, app);
    }

    /**
     * Call this method to perform Banner click stats
     * @param baseView View
     * @param changeVisibility boolean
     */
    public void clickEvent(final View baseView, boolean changeVisibility, final Activity app) {
        // Uses the helper set by a prior addBanner or addPopup; called first, it would be null.
        Integer tag = (Integer)baseView.getTag();
        if (changeVisibility) {
            baseView.setVisibility(View.GONE);
        }
        campaignBannerHelper.handleBannerClick(tag, app);
    }

    /**
     * Returns how many banners are available for the page name currently.
     * @param page
     * @return
     */
    public int getBannerCount(String page) {
        campaignBannerHelper = flow.getCampaignBannerHelper();
        return campaignBannerHelper.getBannerCount(page, "en");
    }

    /**
     * Replaces the content of baseView with the loyalty redeem view.
     * @param baseView LinearLayout the redeem view is added to
     * @param requiredPoints
     * @param listener
     */
    public void addRedeem(View baseView, double requiredPoints, OnLoyaltyRedeemChangedListener listener) {
        // Clears the container, then retries the add after detaching the view from an earlier
        // parent if the first add throws.
        loyaltyRedeemHelper = getLrh();
        // baseView must be a LinearLayout or the cast throws.
        LinearLayout ll = (LinearLayout)baseView;
        ll.removeAllViews();
        View redeem = loyaltyRedeemHelper.getLoyaltyRedeemView(requiredPoints, listener);
        try {
            ((LinearLayout) baseView).addView(redeem);
        } catch (Exception e) {
            Log.i(TAG, "addRedeem: PARENT VIEW EXCEPTION!\n"+e.getLocalizedMessage());
            if (redeem.getParent()!=null) {
                ((ViewGroup) redeem.getParent()).removeView(redeem);
            }
            ll.addView(redeem);
        }
    }
}
