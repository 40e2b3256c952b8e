/*
 * Creates a Handler for a looper that posts asynchronous messages where the platform allows it. On
 * API 28 and later it calls Handler.createAsync by reflection. Before that it uses the constructor
 * taking a callback and an async flag, passing true.
 */
package ellazo

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

internal object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching { MainHandlerHolder(createMainHandler(Looper.getMainLooper())) }.getOrNull() as MainHandlerResult?
    }

    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        var constructor: Constructor<Handler>
        try {
            val booleanType = java.lang.Boolean.TYPE
            constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, booleanType)
        } catch (e: NoSuchMethodException) {
            // Without that constructor the result is a plain synchronous handler.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
