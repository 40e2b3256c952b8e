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

    @Serializable(with = HciGridTypeSerializer::class) val type:HciGridType,

    val itemL:List<HciDataGridCell>,

    val title:String? = null
)

typealias HciGridType = de.talnolor.hci.model.HCIGridContentType

object HciGridTypeSerializer : HciModelEnumSerializer<HciGridType>(HciGridType::class.java)

val HciGrid.rowCount: Int get() = nRows
val HciGrid.columnCount: Int get() = nCols
val HciGrid.items: List<HciDataGridCell> get() = itemL

/** A cell's column and the remarks (indexes into the common remarks) that fill it. */
val HciDataGridCell.column: Int get() = col
val HciDataGridCell.productInfoRefs: List<Int> get() = remarkLines
