/*
 * Builds the launch intent for a shortcut that reopens TalnolorApp with a saved request. The
 * constructor that is used picks one of two kinds of request and records its source type. Callers
 * may set the search, time and dynamic shortcut fields before calling createIntent, which
 * serializes the chosen request and the flags into extras. getTargetName gives a label from the
 * start or the target of the request.
 */
package ellazo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ShortcutIntentBuilder {
    public RequestParams locationRequest;
    public RequestParams2 request;
    public final int sourceType;
    public boolean isSearch;
    public boolean isTime;
    public String dynamicShortcutKey;
    public String dynamicShortcutType;

    public ShortcutIntentBuilder(RequestParams2 request) {
        this.request = request;
        // The source type is 2 for this kind of request and 1 for a location request.
        // getTargetName switches on these values.
        this.sourceType = 2;
    }

    public ShortcutIntentBuilder(RequestParams locationRequest) {
        this.locationRequest = locationRequest;
        this.sourceType = 1;
    }

    public final Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(context, "de.talnolor.main.TalnolorApp");
        // NEW_TASK lets the intent start from a non-activity context such as a shortcut;
        // SINGLE_TOP reuses TalnolorApp when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // The source extra is derived from whether request is set, not from sourceType. The two
        // agree only while the public request fields are left as the constructor set them.
        bundle.putInt("de.talnolor.android.source", this.request != null ? 2 : 1);
        bundle.putString("de.talnolor.android.requestdata", (this.request != null ? this.request : this.locationRequest).serialize());
        bundle.putBoolean("de.talnolor.android.time", this.isTime);
        bundle.putBoolean("de.talnolor.android.search", this.isSearch);
        // The dynamic shortcut extras are written only when both key and type are set, so a
        // half-filled pair adds neither.
        if (this.dynamicShortcutType != null && this.dynamicShortcutKey != null) {
            bundle.putString("de.talnolor.android.dynamicshortcut.key", this.dynamicShortcutKey);
            bundle.putString("de.talnolor.android.dynamicshortcut.type", this.dynamicShortcutType);
        }
        intent.putExtras(bundle);
        return intent;
    }

    public final String getTargetName() {
        // Type 1 names the start of the location request, and type 2 names the target of the other
        // request.
        switch (this.sourceType) {
            case 1:
                return this.locationRequest.getStart().getName();
            case 2:
                return this.request.getTarget().getName();
            default:
                return "";
        }
    }
}
