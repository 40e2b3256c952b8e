/*
 * Collects the names of view and fragment subclasses found in a bundled class list and writes a
 * dated report of those still left. prepareUsedClasses fills the name set and fixes the total,
 * removeTestedClass takes names out one by one, and createSummary writes what remains. All callers
 * share one lazily created instance.
 */
package de.talnolor.utils

import android.content.Context

import de.talnolor.data.Timestamp

import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.time.format.DateTimeFormatter
import java.util.LinkedList

class UntestedClassesCounter {
    private var untestedCount = 0
    private val untestedClasses = HashSet<String>()

    fun createSummary(context: Context) {
        // untestedCount is set only by prepareUsedClasses, so nothing is written unless that ran
        // and found classes.
        if (untestedCount > 0) {
            var unusedFile: FileOutputStream? = null
            try {
                val timestamp = Timestamp()
                // ISO_LOCAL_DATE yields yyyy-MM-dd, so a second call on the same day overwrites
                // that day's file under MODE_PRIVATE.
                val tiStr = DateTimeFormatter.ISO_LOCAL_DATE.format(timestamp.dateTime)
                unusedFile = context.openFileOutput("memory_leak_test_unused_$tiStr.txt", Context.MODE_PRIVATE)
                val content = StringBuilder()
                val classCount = untestedClasses.size
                // The first line reads remaining of total, e.g. 3 von 10 after 7 of 10 names were
                // removed.
                content.append("Ungeteste Fragment-Klassen: ").append(classCount)
                    .append(" von ").append(untestedCount).append("\r\n")
                for (untestedClass in untestedClasses) {
                    content.append(untestedClass).append("\r\n")
                }
                unusedFile.write(content.toString().toByteArray())
            } catch (e: Exception) {
                // ignore
            } finally {
                StreamUtils.closeStream(unusedFile)
            }
        }
    }

    /**
     * Collects all classes listed in the bundled class list that extend one of the
     * view or fragment base classes.
     */
    fun prepareUsedClasses() {
        val ClassNames = arrayOf(
            "de.talnolor.framework.TalnolorView",
            "androidx.fragment.app.Fragment",
            "android.app.Fragment"
        )
        val classes = LinkedList<Class<*>>()
        // Base classes that cannot be loaded are skipped, so matching uses only those present at
        // runtime.
        for (claName in ClassNames) {
            try {
                classes.add(Class.forName(claName))
            } catch (_: Exception) {
            }
        }
        var `is`: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            `is` = javaClass.classLoader.getResourceAsStream("assets/allclasses/classes.txt")
            isr = InputStreamReader(`is`)
            br = BufferedReader(isr)
            var s: String?
            while (br.readLine().also { s = it } != null) {
                // For example, the line "  Class descriptor  : 'Lde/talnolor/a/B;'" yields
                // de.talnolor.a.B; lines lacking either marker are ignored.
                var idx = s!!.indexOf("  Class descriptor  : 'L")
                val idx2 = s!!.lastIndexOf(";'")
                if (idx >= 0 && idx2 >= 0) {
                    // skip the descriptor prefix, 24 characters long
                    val classStr = s!!.substring(idx + 24, idx2).replace("/", ".")
                    try {
                        val tmpClass = Class.forName(classStr)
                        for (cur in classes) {
                            var found = false
                            var claClas: Class<*>? = tmpClass
                            // Walking up the superclass chain lets indirect subclasses match too,
                            // while a base class itself never matches because only its
                            // superclasses are compared.
                            while (claClas != null) {
                                if (cur == claClas.superclass) {
                                    found = true
                                    break
                                }
                                claClas = claClas.superclass
                            }
                            if (found) {
                                untestedClasses.add(tmpClass.canonicalName)
                                break
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            StreamUtils.closeStream(br)
            StreamUtils.closeStream(isr)
            StreamUtils.closeStream(`is`)
        }
        // The total is fixed here; later removals shrink the set but leave this count unchanged.
        untestedCount = untestedClasses.size
    }

    @Synchronized
    fun removeTestedClass(clazz: Class<*>) {
        // Matching is by canonical name, the same key stored when the set was filled.
        untestedClasses.remove(clazz.canonicalName)
    }

    companion object {
        private var instance: UntestedClassesCounter? = null

        @JvmStatic
        fun getInstance(): UntestedClassesCounter? {
            // Created on the first call and then reused, so every caller shares one set and count.
            if (instance == null) {
                instance = UntestedClassesCounter()
            }
            return instance
        }
    }
}
