package ellazo

import android.os.Parcel
import android.os.Parcelable

/**
 * The tabs a station board result screen shows, in order, and the one it opens on. Without a list
 * the screen shows the initial tab alone.
 */
class StationTableTabs(tabs: Array<BoardType>?, val initialTab: BoardType) : Parcelable {

    val tabs: Array<BoardType> = tabs ?: arrayOf(initialTab)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(tabs.map { it.name }.toTypedArray())
        dest.writeString(initialTab.name)
    }

    companion object CREATOR : Parcelable.Creator<StationTableTabs> {
        override fun createFromParcel(source: Parcel): StationTableTabs {
            val tabs = source.createStringArray()!!.map { BoardType.valueOf(it) }.toTypedArray()
            return StationTableTabs(tabs, BoardType.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int) = arrayOfNulls<StationTableTabs>(size)
    }
}
