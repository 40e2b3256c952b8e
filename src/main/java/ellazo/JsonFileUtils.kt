package ellazo

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonIOException
import kotlinx.serialization.json.JsonNull
import com.google.gson.JsonSyntaxException
import android.content.Context
import de.talnolor.data.StyledProductIcon
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

val COMPLETING_ALREADY: AppDependencies = AppDependencies("COMPLETING_ALREADY")

val COMPLETING_WAITING_CHILDREN: AppDependencies = AppDependencies("COMPLETING_WAITING_CHILDREN")

val COMPLETING_RETRY: AppDependencies = AppDependencies("COMPLETING_RETRY")

val TOO_LATE_TO_CANCEL: AppDependencies = AppDependencies("TOO_LATE_TO_CANCEL")

val SEALED: AppDependencies = AppDependencies("SEALED")

val FALSE_VALUE: BooleanSentinel = BooleanSentinel(false)

val TRUE_VALUE: BooleanSentinel = BooleanSentinel(true)

/**
 * When v is null nothing is written, so an existing value under c is left as it was rather than
 * cleared.
 */
fun JsonObjectElement.putStringIfNotNull(c: String?, v: String?) {
	if (v != null) {
		this.putString(c,v)
	}
}

// Appends the short class name and the identity hash, e.g. "Foo{1a2b3c".
fun appendObjectIdentity(s: LifecycleOwner?, builder: StringBuilder) {
    if(s === null) {
        builder.append("null")
        return
    }
    run {
        val simpleName = s.javaClass.simpleName;
        // Anonymous classes have an empty simpleName, so the text after the last dot of the full
        // name is used instead, e.g. "a.b.Foo$1" gives "Foo$1".
        val tag = (if(simpleName.length <= 0)s.javaClass.name.run { val index = lastIndexOf('.');if(index > 0){substring(index + 1)}else this } else simpleName)
        builder.append(tag)
    }
    builder.append('{');
    builder.append(Integer.toHexString(System.identityHashCode(s)));
}

fun JsonObjectElement.getStringOrNull(c: String): String? {
	val e = this.find(c)
	// A missing key and an explicit JSON null both give null.
	return if (e == null || e is JsonNull) null else getObject(c).asString
}

fun JsonObjectElement.getStyledProductIcon(): StyledProductIcon? {
	val e = this.find("style")
	// A missing or JSON-null "style" gives null; otherwise the element is mapped to
	// StyledProductIcon through the shared Gson instance.
	return if (e == null || e is JsonNull) null else TalnolorJson.getGson().fromJson(this.getElement("style"), StyledProductIcon::class.java) as StyledProductIcon?
}

/**
 * IO, Gson IO and syntax errors all give null, so a missing file and a corrupt file look the same
 * to the caller.
 */
fun <T: Any> Class<T>.readObjectFromFile(context: Context, filename: String): T? {
    return try {
        InputStreamReader(context.openFileInput(filename))
            .use { GsonDeserializer().fromJson(it, this) as T? }
    } catch(ignored: IOException) {
        null
    } catch(ignored: JsonIOException) {
        null
    } catch(ignored: JsonSyntaxException) {
        null
    }
}

/**
 * context must not be null. The file is opened through the application context in private mode. IO
 * and Gson IO errors are dropped silently, so the caller cannot tell whether the write succeeded.
 */
fun writeObjectToFile(context: Context?, obj: Any, filename: String?) {
    try {
        OutputStreamWriter(context!!.applicationContext.openFileOutput(filename, Context.MODE_PRIVATE))
            .use { GsonDeserializer().toJson(obj, obj.javaClass, it); }
    } catch(ignored: IOException) {
    } catch(ignored: JsonIOException) {
    }
}

// Binary search for key + 1; returns the match index or the insertion point.
@Suppress("NAME_SHADOWING") fun IndexedArray.findInsertionIndex(key: Int): Int {
    val key = (key+1);
    val keys: IntArray = this.keys;
    var lo = 0;
    var hi: Int = (this.values.size - 1);
    while(lo <= hi) {
        val i: Int = lo + hi ushr 1;
        val guess = keys[i];
        when {
           guess < key -> lo = i + 1
           guess > key -> hi = i - 1
           else -> return if(i < 0) i.inv() else i
        }
    }
    return (-lo - 1).run { if(this < 0){inv()}else this };
}

/**
 * Returns the holder's dataSource. If that is null, or the value is not a JourneyDataHolder, the
 * value itself is returned.
 */
fun Any?.unwrapHolder(): Any? = ((this as? JourneyDataHolder)?.dataSource ?: (this));
