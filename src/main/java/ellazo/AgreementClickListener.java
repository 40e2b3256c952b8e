/*
 * Dialog click handler that stores false under the "user_agreement" preference key for its
 * context, ignoring the button index passed in.
 */
package ellazo;

import android.content.Context;
import android.content.DialogInterface;

public final class AgreementClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public AgreementClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.putBoolean(this.context, "user_agreement", false);
    }
}
