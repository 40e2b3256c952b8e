package ellazo;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The spoken summary of a row in the subscription list: its texts, then whether messages are
 * there.
 */
public final class PushSummaryFormatter {

    private PushSummaryFormatter() {
    }

    /**
     * @param newOnly      say only that new messages are there (read ones go unsaid)
     * @param unreadCount  how many messages are new
     * @param messageCount how many messages there are, read or not
     * @param texts        the row's texts; null or empty ones are left out
     */
    public static String format(Context context, boolean newOnly, int unreadCount, int messageCount, String... texts) {
        List<String> parts = new ArrayList<>();
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                parts.add(text);
            }
        }
        if (unreadCount > 0) {
            parts.add(context.getString(R.string.haf_descr_push_new_messages_available));
        } else if (!newOnly && messageCount > 0) {
            parts.add(context.getString(R.string.haf_descr_push_messages_available));
        }
        return TextUtils.join(", ", parts);
    }
}
