package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import de.talnolor.utils.GraphicUtils;

/**
 * Finds the background shape of a product signet by its resource key (a drawable name).
 */
public final class ProductIconResolver {

    private ProductIconResolver() {
    }

    /**
     * @return the drawable named by the key, or null when the key is empty or names no drawable
     */
    @Nullable
    public static Drawable resolve(Context context, @Nullable String backgroundResourceKey) {
        if (backgroundResourceKey == null || backgroundResourceKey.isEmpty()) {
            return null;
        }
        return GraphicUtils.getDrawableByName(context, backgroundResourceKey);
    }
}
