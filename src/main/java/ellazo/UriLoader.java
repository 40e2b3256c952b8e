/*
 * Glide-style loader for Uris with the file, android.resource or content scheme. handles checks
 * the scheme, and buildLoadData pairs a UriModel key with a fetcher from the injected factory.
 * Three nested factories each build a UriLoader around themselves and create fetchers from the
 * ContentResolver and Uri, one per data type: asset file descriptor, input stream or parcel file
 * descriptor. Each factory thus acts as both loader factory and fetcher factory.
 */
package ellazo;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader<Data> implements Loader<Uri, Data> {
    /**
     * Fixed, read-only set of schemes; a Uri with any other scheme, or with a null scheme, is not
     * handled.
     */
    public static final Set<String> SCHEME_SET = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));

    public final UriFetcherFactory<Data> fetcherFactory;

    public UriLoader(UriFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public final boolean handles(Uri uri) {
        return SCHEME_SET.contains(uri.getScheme());
    }

    @Override
    public final Slot<Data> buildLoadData(Uri uri, int i, int i1, DecodeOptions options) {
        // Width, height and options are ignored; the same Uri becomes both the key and the fetch
        // target.
        return new Slot<>(new UriModel(uri), fetcherFactory.buildFetcher(uri));
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {

        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final Loader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself, so this loader's fetchers come from its buildFetcher.
            return new UriLoader<>(this);
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorFetcher(contentResolver, uri);
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {

        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final Loader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public final DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new InputStreamFetcher(contentResolver, uri);
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {

        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final Loader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new ParcelFileDescriptorFetcher(contentResolver, uri);
        }
    }

    /**
     * Keeps UriLoader generic over the data type, since each factory supplies the fetcher for
     * exactly one type.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

}
