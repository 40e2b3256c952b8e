/*
 * Opens storages backed by SharedPreferences through the context of instance. instance must be a
 * ContextHolder before any method runs, or the cast throws. Plain storages live in prefs files
 * named storage_ plus a cleaned name. Encrypted ones use EncryptedStorage, whose haf_enc_storage_
 * prefs are cleared and reopened once if construction throws. clearStorages removes the plain
 * storage files.
 */
package ellazo

import android.content.Context
import android.util.Log
import java.io.File

object MapStore
{
    var instance: Marker6? = null

	@PublishedApi
	internal fun throwIntOverflow(v: Long, name: String): Nothing =
		throw IllegalArgumentException("Long value $v of $name doesn't fit into 32-bit integer")

    internal fun createEncryptedStorage(): SecureStorage
    {
        return SecureStorage((instance as ContextHolder).context)
    }

    fun openEncryptedPrefs(name: String): EncryptedStorage
    {
        val context = (instance as ContextHolder).context
        return try
        {
            EncryptedStorage(context, name)
        }
        catch (e: Throwable)
        {
            Log.e("EncryptedSharedPrefMapStorage", "SharedPreferences haf_enc_storage_$name possibly corrupted - clear data")
            e.printStackTrace()
            // apply() writes the cleared prefs in the background, and the retry reads the
            // now-empty prefs; a second failure is not caught.
            context.getSharedPreferences("haf_enc_storage_$name", Context.MODE_PRIVATE).edit().clear().apply()
            EncryptedStorage(context, name)
        }
    }

    internal fun openPrefs(name: String): PreferenceMap
    {
        val context = (instance as ContextHolder).context

        val srcBld = StringBuilder("storage_")
        val name = StringBuilder(name)
        // Each character that is not a letter or digit becomes an underscore, so the name "a/b c"
        // opens storage_a_b_c.
        for (i in 0 until name.length)
        {
            if (!Character.isLetterOrDigit(name[i]))
            {
                name[i] = '_'
            }
        }
        srcBld.append(name)
        val sp = context.getSharedPreferences(srcBld.toString(), Context.MODE_PRIVATE)
        return PreferenceMap(sp)
    }

    fun clearStorages()
    {
        val context = (instance as ContextHolder).context

        // shared_prefs sits next to filesDir in the app data directory, where the prefs files are
        // kept.
        File(context.filesDir.parentFile, "shared_prefs").listFiles()!!.forEach { spFile ->
            val name = spFile.name
            if (spFile.isFile && name.startsWith("storage_"))
            {
                if (name.endsWith(".xml"))
                {
                    // Drops the extension to get the prefs name, so storage_x.xml gives storage_x.
                    // The prefs are cleared through the framework before the file is deleted.
                    val prefKey = name.substring(0, name.lastIndexOf('.'))
                    context.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit().clear().commit()
                }
                // A failed delete stops the loop, so any files after it are left in place.
                if (!spFile.delete())
                    throw RuntimeException("unable to delete file")
            }
        }
    }
}
