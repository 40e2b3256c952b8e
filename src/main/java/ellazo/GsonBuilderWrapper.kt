package ellazo

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/** A Gson builder whose type adapters are registered adapter first, then the type they read. */
class GsonBuilderWrapper {
    private val builder = GsonBuilder()

    fun registerTypeAdapter(adapter: Any, type: Type) {
        builder.registerTypeAdapter(type, adapter)
    }

    fun create(): Gson = builder.create()
}
