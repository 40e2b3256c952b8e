/*
 * Kotlin coroutine lambda that draws a filled circle in the given color on a square ARGB_8888
 * bitmap that is size pixels on a side, and returns the bitmap. invoke builds a fresh instance
 * through create with the same context, size and color and runs invokeSuspend on it. invokeSuspend
 * has no suspension point, so it finishes in one call and returns the bitmap directly.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

@DebugMetadata(c = "de.talnolor.maps.data.MapDataBitmapGenerator$sectionDestinationIcon$2", f = "MapDataBitmapGenerator.kt", l = {}, m = "invokeSuspend")
public final class SectionDestinationIconTask extends SuspendLambda implements Function2 {
    public final Context context;
    public final int size;
    public final int color;

    public SectionDestinationIconTask(Context context, int i, int i2, Continuation<? super SectionDestinationIconTask> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.size = i;
        this.color = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SectionDestinationIconTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        int i = this.size;
        int i2 = this.color;
        // The scope argument is ignored; only the captured context, size and color carry over to
        // the new instance.
        return (Continuation<Unit>) (Continuation) new SectionDestinationIconTask(this.context, i, i2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the value the coroutine resumed with is a failure, this rethrows its exception before
        // any drawing.
        ResultKt.throwOnFailure(obj);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Passing DisplayMetrics sets the bitmap's density from the display; width and height are
        // both size pixels.
        Bitmap bitmap = Bitmap.createBitmap(displayMetrics, this.size, this.size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The center is at half the width and half the height, and the radius is size/2, so the
        // circle touches all four edges: size 48 gives center (24, 24) and radius 24.
        float width = ((float) canvas.getWidth()) / 2.0f;
        float height = ((float) canvas.getHeight()) / 2.0f;
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        Unit unit = Unit.INSTANCE;
        canvas.drawCircle(width, height, ((float) this.size) / 2.0f, paint);
        return bitmap;
    }
}
