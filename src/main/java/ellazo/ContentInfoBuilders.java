/*
 * Static helper returning a new platform ContentInfo.Builder for the given clip data and source.
 */
package ellazo;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Builder creation for {@link ContentInfo}.
 */
public final class ContentInfoBuilders {

    public static ContentInfo.Builder createBuilder(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

}
