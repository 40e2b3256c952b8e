/*
 * File filter that accepts any path, file or directory, whose name contains "_RES.".
 */
package ellazo

import java.io.File
import java.io.FileFilter

class ResFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.contains("_RES.")
    }
}
