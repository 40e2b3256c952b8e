package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  Defines a two-dimensional grid.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGrid")
data class HciGrid (

    /* Number of columns in the grid */
    val nCols:Int,

    /* Number of lines in the grid */
    val nRows:Int,

    val type:HciGridType,

    val itemL:List<HciDataGridCell>,

    val title:String? = null
)
