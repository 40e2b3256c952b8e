/*
 * On any dialog button, first deletes the map's zip files, then tells the fragment's adapter, if
 * one is set, that the map with that id was deleted.
 */
package ellazo

import android.content.DialogInterface
import kotlin.Unit

class MapDialogClickListener(private val map: NetworkMap, private val owner: NetworkOverviewFragment): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int): Unit {
        val map: NetworkMap = this.map
        val owner: NetworkOverviewFragment = this.owner
        map.deleteZipFiles()
        owner.adapter?.onMapDeleted(map.id)
    }
}
