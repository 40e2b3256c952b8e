/*
 * Forwards three ActivityOptions factory calls unchanged through static methods of the nested
 * ActivityOptionsApi class.
 */
package ellazo;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public class ActivityOptionsCompat {

    public static final class ActivityOptionsApi {
        /**
         * The two ints are the enter and exit animation resource ids, in ActivityOptions order.
         */
        public static ActivityOptions makeCustomAnimation(Context context, int i, int i2) {
            return ActivityOptions.makeCustomAnimation(context, i, i2);
        }

        /**
         * The ints are startX, startY, width and height of the start rectangle, relative to the
         * view.
         */
        public static ActivityOptions makeScaleUpAnimation(View view, int i, int i2, int i3, int i4) {
            return ActivityOptions.makeScaleUpAnimation(view, i, i2, i3, i4);
        }

        public static ActivityOptions makeThumbnailScaleUpAnimation(View view, Bitmap bitmap, int i, int i2) {
            return ActivityOptions.makeThumbnailScaleUpAnimation(view, bitmap, i, i2);
        }
    }

    public Bundle toBundle() {
        throw null;
    }
}
