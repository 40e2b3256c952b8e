/*
 * Small Gson and Android helpers: JsonObject extensions that skip or return null for missing
 * values, a formatter for an object's class name and identity hash, and a pair of functions that
 * store one object as JSON in an app-private file and load it back. Reading and writing swallow
 * I/O and JSON errors, so a failed write gives no signal, and a failed read, including a missing
 * file, returns null.
 */
@file:JvmName("JsonFileUtils")

package ellazo

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonIOException
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import android.content.Context
import de.talnolor.data.StyledProductIcon
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

fun JsonObject.putStringIfNotNull(c: String?, v: String?) {
	if (v != null) {
		this.addProperty(c,v)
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
        // When simpleName is empty, the tag is the text after the last '.' of the full name, so
        // "a.b.Foo$1" gives "Foo$1"; a name with no '.' is kept whole.
        val tag = (if(simpleName.length <= 0)s.javaClass.name.run { val index = lastIndexOf('.');if(index > 0){substring(index + 1)}else this } else simpleName)
        builder.append(tag)
    }
    builder.append('{');
    builder.append(Integer.toHexString(System.identityHashCode(s)));
}

fun JsonObject.getStringOrNull(c: String): String? {
	val e = this.get(c)
	// A missing member and an explicit JSON null both give null; any other element is read with
	// asString.
	return if (e == null || e is JsonNull) null else get(c).asString
}

fun JsonObject.getStyledProductIcon(): StyledProductIcon? {
	val e = this.get("style")
	return if (e == null || e is JsonNull) null else TalnolorJson.getGson().fromJson(this.get("style"), StyledProductIcon::class.java) as StyledProductIcon?
}

fun <T: Any> Class<T>.readObjectFromFile(context: Context, filename: String): T? {
    return try {
        InputStreamReader(context.openFileInput(filename))
            .use { Gson().fromJson(it, this) as T? }
    } catch(ignored: IOException) {
        null
    } catch(ignored: JsonIOException) {
        null
    } catch(ignored: JsonSyntaxException) {
        null
    }
}

fun writeObjectToFile(context: Context?, obj: Any?, filename: String?) {
    try {
        OutputStreamWriter(context!!.applicationContext.openFileOutput(filename, Context.MODE_PRIVATE))
            .use { Gson().toJson(obj, it); }
    } catch(ignored: IOException) {
    } catch(ignored: JsonIOException) {
    }
}
