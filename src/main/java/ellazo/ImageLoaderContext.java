/*
 * Holds what an image load draws on: the loader registry, a pool, the content resolver and the
 * header parsers list, which is stored as given.
 */
package ellazo;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoaderContext
{

    public final LoaderRegistry registry;
    public final BitmapPool2 arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    /**
     * Builds one DecoderWarmup when the class is first initialized; the object is not kept.
     */
    static
    {
        new DecoderWarmup();
    }

    public ImageLoaderContext(ArrayList parserList, LoaderRegistry loaderRegistry, BitmapPool2 bitmapPool, ContentResolver resolver)
    {
        registry = loaderRegistry;
        arrayPool = bitmapPool;
        contentResolver = resolver;
        parsers = parserList;
    }
}
