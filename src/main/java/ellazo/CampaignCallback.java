/*
 * Wraps one owner object and serves several callback interfaces, and each method casts the owner
 * to a different type. onResult fills a ViaInputFragment's input field when given a non-null
 * string, createFragmentHandler builds a PushAboListItem for a subscription event, and onSuccess
 * hands a Location to CampaignsActivity.n.
 */
package ellazo;

import android.location.Location;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.trm.CampaignsActivity;

public final class CampaignCallback implements ItemFactory, Consumer2, ResultCallback2, ValueObserver {
    /**
     * The owner's runtime type must match the method being called, or the cast in that method
     * throws ClassCastException.
     */
    public final Object this$0;

    @Override
    public void onResult(Object obj) {
        ViaInputFragment viaInputFragment = (ViaInputFragment) this.this$0;
        String str = (String) obj;
        if (str != null) {
            viaInputFragment.getInputEditText().setText(str);
        } else {
            int i = ViaInputFragment.NO_VALUE;
            viaInputFragment.getClass();
        }
    }

    @Override
    public ListItem createFragmentHandler(Object obj) {
        Fragment subscriptionsFragment = (SubscriptionsFragment) this.this$0;
        AboEventsBase aboEventsBase = (AboEventsBase) obj;
        int i = SubscriptionsFragment.ZERO_INDEX;
        return new PushAboListItem(subscriptionsFragment.requireContext(), aboEventsBase);
    }

    @Override
    public void onSuccess(Object obj) {
        CampaignsActivity.n((CampaignsActivity) this.this$0, (Location) obj);
    }

    public CampaignCallback(Object obj) {
        this.this$0 = obj;
    }
}
