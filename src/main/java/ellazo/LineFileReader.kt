/*
 * Reads every line of a FileReader into a list through the static readLines. forEachLine closes
 * the reader when it finishes. Instances implement ViewBindable and Resettable.
 */
package ellazo

import android.view.View
import de.talnolor.data.TariffLocation
import java.io.FileReader

open class LineFileReader : ViewBindable, Resettable {
    constructor(tariffLocationData: TariffLocation)

    constructor() {}

    companion object {
        @JvmStatic
        fun readLines(reader: FileReader): ArrayList<String> {
            val list = ArrayList<String>()
            reader.forEachLine { list.add(it) }
            return list
        }
    }

    override fun bindView(view: View?) {
    }

    override fun reset() {
    }
}
