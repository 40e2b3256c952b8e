/*
 * Turns pending broadcasts into visible work. An intent with the voucher feedback action becomes a
 * notification that opens the feedback activity. An intent carrying a fused location result hands
 * its newest fix to ListenerService. Intents that match neither are ignored. The voucher type id
 * serves as both the pending intent request code and the notification id, so only one reminder is
 * kept per type.
 */
package com.siemens.sdk.flow;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.LocationResult;
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackActivity;
import com.siemens.sdk.flow.trm.listener.ListenerService;
import com.siemens.sdk.flow.utils.Utils;

/**
 * Receives the SDK's pending broadcasts: the feedback reminder that a voucher's redemption schedules
 * (LoyaltyVoucherDetailsViewModel), shown as a notification that opens the voucher type's feedback form,
 * and the location updates that ListenerService requests, handed back to it as ".location_updated".
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_VOUCHER_FEEDBACK = "flow.intent.action.VOUCHER_FEEDBACK";
    public static final String CHANNEL_ID = "loyalty_channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked first, so a feedback intent is never read as a location result. If
        // the extras are absent, the type id is 0 and the title is null.
        if (ACTION_VOUCHER_FEEDBACK.equals(intent.getAction())) {
            showFeedbackNotification(context, intent.getIntExtra("voucherTypeId", 0), intent.getStringExtra("sponsorName"));
        } else if (LocationResult.hasResult(intent)) {
            Location location = LocationResult.extractResult(intent).getLastLocation();
            context.startService(new Intent(context, ListenerService.class)
                    .setAction(Utils.getInstance().LibBuildConfig().getApplicationId() + ".location_updated")
                    .putExtra("com.google.android.location.LOCATION", location));
        }
    }

    private void showFeedbackNotification(Context context, int voucherTypeId, String sponsorName) {
        Intent feedback = new Intent(context, LoyaltyFeedbackActivity.class)
                .putExtra("voucherTypeId", voucherTypeId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing pending intent that has the
        // same request code, and FLAG_IMMUTABLE stops the receiving side from altering them.
        PendingIntent contentIntent = PendingIntent.getActivity(context, voucherTypeId, feedback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A second reminder for type 7, for example, replaces the first, because notify reuses id
        // 7.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(sponsorName)
                .setContentText(context.getString(R.string.trm_loy_feedback_notification))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(voucherTypeId, builder.build());
    }
}
