/*
 * Maps a PushAbo to a localized string by filling the negative subscription text resource with the
 * subscription's part description, using the owner's getString.
 */
package ellazo;

import de.talnolor.data.PushAbo;

public final class SubscriptionNegativeTextMapper implements kotlin.jvm.functions.Function1 {
    public final ScopedOwner fragment;

    public SubscriptionNegativeTextMapper(ScopedOwner scopedOwner) {
        this.fragment = scopedOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        PushAbo pushAbo = (PushAbo) obj;
        return this.fragment.getString(de.talnolor.android.R.string.haf_connection_subscription_sub_negative, pushAbo.getPartDescription());
    }
}
