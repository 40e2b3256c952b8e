/*
 * Starts a default export; the flag is read at click time, so later changes to it apply.
 */
package ellazo

import android.view.View
import kotlin.jvm.internal.Ref

class ExportClickListener2(
    private val owner: ExportDialog, private val isConnectionExport: Ref.BooleanRef,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.export(isConnectionExport.element, ExportType.DEFAULT, ExportAction.DEFAULT)
    }
}
