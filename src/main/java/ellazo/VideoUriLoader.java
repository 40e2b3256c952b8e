/*
 * Loader for video thumbnails from media-store content URIs. handles accepts only URIs that pass
 * the media-store check and have a "video" path segment. buildLoadData gives a thumbnail fetch
 * only for small, explicitly sized requests that ask for the default frame. The Factory builds a
 * loader bound to its context and ignores the registry.
 */
package ellazo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class VideoUriLoader implements Loader {
    public final Context context;

    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final Loader<Uri, InputStream> build(LoaderRegistry registry) {
            return new VideoUriLoader(this.context);
        }
    }

    public VideoUriLoader(Context context) {
        // Keeps the application context, so the loader does not retain the shorter-lived context
        // it was given.
        this.context = context.getApplicationContext();
    }

    @Override
    public final Loader.Slot buildLoadData(Object model, int width, int height, LoadOptions loadOptions) {
        Uri uri = (Uri) model;
        // Both sizes must be real and within 512 by 384: Integer.MIN_VALUE in either dimension, or
        // a 600 by 300 request, returns null.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            // A missing TARGET_FRAME option also leads to null.
            Long frame = (Long) loadOptions.get(VideoFrameOptions.TARGET_FRAME);
            // Only the default frame is served from the thumbnail store
            if (frame != null && frame.longValue() == -1) {
                ModelKey modelKey = new ModelKey(uri);
                Object resolver = ((ThumbnailFetcher.VideoQuery) null).resolver;
                ContentResolver contentResolver = this.context.getContentResolver();
                // The load is keyed by the URI alone, and the fetcher queries thumbnails through a
                // VideoQuery on the app's ContentResolver.
                return new Loader.Slot<>(modelKey, ThumbnailFetcher.create(this.context, uri, new ThumbnailFetcher.VideoQuery(contentResolver)));
            }
        }
        return null;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return CoroutineUtils.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }
}
