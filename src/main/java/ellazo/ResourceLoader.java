/*
 * Loader that turns an integer Android resource id into an android.resource URI and then delegates
 * to a URI loader for the actual data. Four nested factories create it for different output types.
 * One pairs it with IdentityLoader.INSTANCE for Uri output, and the others fetch a URI loader for
 * asset file descriptors, parcel file descriptors or input streams from the registry passed to
 * build. An id that Resources cannot resolve produces null load data rather than an exception.
 */
package ellazo;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public final class ResourceLoader<Data> implements Loader<Integer, Data> {
    public final Resources resources;
    public final Loader<Uri, Data> uriLoader;

    public static final class ResourceUriFactory implements LoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Loader<Integer, Uri> build(LoaderRegistry multiFactory) {
            return new ResourceLoader(this.resources, IdentityLoader.INSTANCE);
        }
    }

    public static final class ResourceAssetFactory implements LoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public ResourceAssetFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Loader<Integer, AssetFileDescriptor> build(LoaderRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.getLoader(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ResourceFdFactory implements LoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ResourceFdFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Loader<Integer, ParcelFileDescriptor> build(LoaderRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.getLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class ResourceStreamFactory implements LoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public ResourceStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Loader<Integer, InputStream> build(LoaderRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.getLoader(Uri.class, InputStream.class));
        }
    }

    public ResourceLoader(Resources resources, Loader<Uri, Data> loader) {
        this.resources = resources;
        this.uriLoader = loader;
    }

    /**
     * Accepts every Integer; an invalid id is only detected later, in buildLoadData.
     */
    @Override
    public boolean handles(Integer num) {
        return true;
    }

    @Override
    public Loader.Slot<Data> buildLoadData(Integer num, int i, int i2, Options options) {
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(num.intValue()) + '/' + this.resources.getResourceTypeName(num.intValue()) + '/' + this.resources.getResourceEntryName(num.intValue()));
        } catch (Resources.NotFoundException e) {
            // Level 5 is Log.WARN, so the warning is written only when this tag is loggable at
            // warning level.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + num, e);
            }
            uri = null;
        }
        if (uri != null) {
            return this.uriLoader.buildLoadData(uri, i, i2, options);
        }
        return null;
    }
}
