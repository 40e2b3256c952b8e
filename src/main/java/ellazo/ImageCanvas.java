/*
 * Contract for a drawing surface with a source bitmap, a radius and a size, which draws bitmaps at
 * a point or onto a Canvas.
 */
package ellazo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface ImageCanvas {
    void setSource(Bitmap surface);

    float getRadius();

    int getWidth();

    void setWidth(int width);

    void setHeight(int height);

    int getHeight();

    void drawAt(Bitmap source, float x, float y);

    void draw(Canvas target, Bitmap source);
}
