/*
 * On click, runs an export with the default format and target, reading the shared boolean flag at
 * click time.
 */
package ellazo

import android.view.View
import kotlin.jvm.internal.Ref

class ExportClickListener(val exporter: Exporter, val isConnectionExport: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(v: View?) = exporter.export(isConnectionExport.element, ExportFormat.DEFAULT, ExportTarget.DEFAULT)
}
