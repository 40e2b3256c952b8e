/*
 * Handles a tap on a push notification: reads the title, id and optional infotainment JSON from
 * the intent extras, records a tracking event, then acts on the optional "clickAction" JSON by its
 * clickType. Type 0 only closes, 1 opens campaign details, 2 starts an activity with a configured
 * action, and 3 opens a ticketing screen. Every path through onCreate ends in finish(), so this
 * activity never stays open, and any screen it starts runs on its own.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationExecutionActivity extends AppCompatActivity
{
    private static final String TAG = MyNotificationExecutionActivity.class.getSimpleName();

    /**
     * Shared Utils instance, initialised with this activity in onCreate; it supplies Gson,
     * parameter lookup from clickParams and the library build config.
     */
    Utils utils;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_notification_execution);

        utils = Utils.getInstance().init(this);

        // The defaults "Unknown" and 0 are used when the extras lack a title or id.
        String title = getIntent().getExtras().getString("pc_title","Unknown");
        int id = getIntent().getExtras().getInt("pc_id", 0);
        String infotainmentData = getIntent().getExtras().getString("infotainmentData", null);
        // Stays null when the extra is absent; case 1 checks for this and then opens nothing.
        Infotainment infotainment = null;
        if (infotainmentData != null) {
            infotainment = utils.getGson().fromJson(infotainmentData, Infotainment.class);
        }

        // Tracking runs before any click handling, so the open is recorded even when clickAction
        // is absent or malformed.
        TrmTracker.getInstance(this).track(TAG, title, 2, 10, id);

        if (getIntent().hasExtra("clickAction")) {
            try {
                // Malformed JSON throws JSONException, which is caught below; the activity then
                // still finishes.
                JSONObject clickAction = new JSONObject(getIntent().getStringExtra("clickAction"));
                // A missing clickType counts as 0 (close only); a value with no case, such as 4,
                // matches nothing and goes straight to the final finish().
                int clickType = clickAction.optInt("clickType", 0);
                switch (clickType) {
                    case 0:     // only close
                        finish();
                        break;
                    case 1:     // Show Campaign Details
                        if (infotainment != null) {
                            Intent campaign = new Intent(getApplicationContext(), CampaignDetailActivity.class);
                            // The parsed object is serialised again, so the campaign screen gets
                            // Gson's form of the data, not the original extra string.
                            campaign.putExtra("infotainmentData", utils.getGson().toJson(infotainment));
                            startActivity(campaign);
                        }
                        break;
                    case 2:
                        // Type 2 launches TalnolorApp in this package with the configured action; a
                        // missing or empty action does nothing.
                        String action = utils.getParameterFromConfig2(clickAction.optString("clickParams", ""), "action");
                        if (action != null) {
                            if (!action.equals("")) {
                                Intent i = new Intent();
                                // The target is an explicit component: TalnolorApp inside the
                                // application id from the library build config, started with the
                                // configured action.
                                i.setClassName(utils.LibBuildConfig().getApplicationId(), "de.talnolor.main.TalnolorApp");
                                i.setAction(action);
                                try {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    Log.i(TAG, "handleBannerClick: Activity \"" + action + "\" Not Found: Exception");
                                }
                            }
                        }
                        break;
                    case 3:
                        // With ticketing off the activity finishes and returns before the screen
                        // lookup below.
                        if(!getResources().getBoolean(R.bool.setting_trm_has_ticketing)) { finish(); return; }
                        String screen = utils.getParameterFromConfig2(clickAction.optString("clickParams", ""), "screen");
                        // A missing screen leaves the switch and reaches the final finish().
                        if (screen == null || screen.equals("")) {
                            break;
                        }
                        Log.i(TAG, "handleNotificationClick: mobile shop \"" + screen + "\"");
                        // Known screen names map to showScreen indices: login 0, dashboard 1, info
                        // 2, personal 3, product_list 4, ticket_list 5; any other name does
                        // nothing.
                        switch (screen) {
                            case "login":
                                TrmTicketing.showScreen(this, 0);
                                break;
                            case "dashboard":
                                TrmTicketing.showScreen(this, 1);
                                break;
                            case "info":
                                TrmTicketing.showScreen(this, 2);
                                break;
                            case "personal":
                                TrmTicketing.showScreen(this, 3);
                                break;
                            case "product_list":
                                TrmTicketing.showScreen(this, 4);
                                break;
                            case "product":
                                // The product and ticket values are read from the top level of
                                // clickAction, not from clickParams.
                                String product = clickAction.optString("product", "");
                                // As with the screen check, leaving here still reaches the final
                                // finish().
                                if (product.equals("")) {
                                    break;
                                }
                                TrmTicketing.isPurchaseableProduct(this, product);
                                break;
                            case "ticket_list":
                                TrmTicketing.showScreen(this, 5);
                                break;
                            case "ticket":
                                String ticket = clickAction.optString("ticket", "");
                                if (ticket == null || ticket.equals("")) {
                                    break;
                                }
                                TrmTicketing.showTicket(this, ticket);
                                break;
                        }
                }
            } catch (JSONException e) {
                // The error is only printed; control goes on to finish() as on every other path.
                e.printStackTrace();
            }
        }
        finish();
    }
}
