/*
 * Coroutine body that turns a saved location's icon into a bitmap of a fixed size, or null. The
 * location, context and size are captured by the constructor. create copies them into a fresh
 * instance bound to a new continuation. invoke builds that instance and runs invokeSuspend once
 * with Unit. The body does no suspending work, so it returns its result directly.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.utils.GraphicUtils;

@DebugMetadata(
        c = "de.talnolor.maps.data.MapDataBitmapGenerator$getFavoriteIcon$2",
        f = "MapDataBitmapGenerator.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FavoriteIconBitmapLoader extends SuspendLambdaBase implements Function2 {

    public final int iconSize;
    public final Context context;
    public final SmartLocation location;

    public FavoriteIconBitmapLoader(int iconSize, Context context, SmartLocation location, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation taken by invoke.
        super(2, continuation);
        this.location = location;
        this.context = context;
        this.iconSize = iconSize;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FavoriteIconBitmapLoader(iconSize, context, location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteIconBitmapLoader) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, so the body only runs after a
        // successful resume.
        Results.throwOnFailure(obj);
        Icon icon = this.location.getIcon(this.context);
        // Null is returned either when the location has no icon or when the icon yields no
        // drawable.
        Drawable drawable = icon != null ? icon.loadDrawable(this.context) : null;
        if (drawable != null) {
            return GraphicUtils.toScaledBitmap(drawable, this.iconSize);
        }
        return null;
    }
}
