/*
 * Runs once the decoder knows the image's size and color space, turning the stored request into
 * decoder settings. The hardware policy in params picks the allocator, an RGB 565 preference
 * lowers the memory policy and partial images are refused. The scale strategy turns source and
 * requested sizes into one factor for the target size, and the source gamut together with the
 * color preference chooses the output space.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

/**
 * Sets allocator, target size and target color space of an {@link ImageDecoder} once the image
 * header has been decoded.
 */
public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final ImageDecoderParams params;

    public final int requestedWidth;

    public final int requestedHeight;

    public final boolean allowHardware;

    public final DecodeColorFormat colorPreference;

    public final ScaleStrategy scaleCalculator;

    public final ColorSpacePreference colorSpaceType;

    public ImageHeaderListener(
            ImageDecoderParams params,
            int requestedWidth,
            int requestedHeight,
            boolean allowHardware,
            DecodeColorFormat colorPreference,
            ScaleStrategy scaleCalculator,
            ColorSpacePreference colorSpace
    ){
        this.params = params;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.allowHardware = allowHardware;
        this.colorPreference = colorPreference;
        this.scaleCalculator = scaleCalculator;
        this.colorSpaceType = colorSpace;
    }

    @Override
    @SuppressLint("Override")
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        HardwareBitmapPolicy strategy = params.hardwarePolicy;
        if (strategy.isHardwareAllowed(
            requestedWidth,
            requestedHeight,
            allowHardware,
            false)
        ){
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        if (colorPreference == DecodeColorFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // Returning false from this listener makes an incomplete image fail the decode instead of
        // yielding a partial bitmap.
        decoder.setOnPartialImageListener(new DefaultPartialImageListener());

        // set source size bounds, Integer.MIN_VALUE stands for the original size
        Size size = info.getSize();

        // Example: requested MIN_VALUE by 300 on a 1200 by 800 source gives a target of 1200 by
        // 300 for the scale strategy.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;

        float scaleFactor = scaleCalculator.getScaleFactor(
                size.getWidth(),
                size.getHeight(),
                targetWidth,
                targetHeight);

        // One factor scales both sides, keeping the aspect ratio: a factor of 0.25 on 1200 by 800
        // yields 300 by 200, rounded to the nearest pixel.
        int targetSizeW = Math.round(size.getWidth() * scaleFactor);
        int targetSizeH = Math.round(size.getHeight() * scaleFactor);

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)){
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(targetSizeW, targetSizeH);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // set color space type
            boolean sourceIsP3 = info.getColorSpace() != null
                    && info.getColorSpace().isWideGamut();
            // Any wide-gamut source qualifies, not only one tagged Display P3; a null source color
            // space leads to sRGB.
            boolean requestTargetP3 = this.colorSpaceType == ColorSpacePreference.DISPLAY_P3;
            // Use Display P3 only if it is requested and the source is wide gamut
            if (requestTargetP3 && sourceIsP3) {
                decoder.setTargetColorSpace(android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.DISPLAY_P3));
            } else {
                decoder.setTargetColorSpace(
                        android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB));
            }
        } else {
            decoder.setTargetColorSpace(
                    android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB));
        }
    }
}
