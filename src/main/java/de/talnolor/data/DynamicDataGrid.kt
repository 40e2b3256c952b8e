package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
class DynamicDataGrid(
        /**
         * The media type of this dynamic data element.
         */
        @JvmField
        val type: String,

        /**
         * Optional. Title of the dynamic data element.
         */
        @JvmField
        val title: String?,

        /**
         * The entries of this dynamic data element as a matrix of rows and columns.
         */
        @JvmField
        val entries: Array<Array<String?>>) {
    /**
     * Construct an empty matrix.
     * Only use if you are only 100% sure that you are going to fill every entry.
     *
     * @param type    The media type of this dynamic data element.
     * @param rows    The number of rows in this matrix.
     * @param columns The number of columns in this matrix.
     * @param title   Optional. Title of the dynamic data element.
     */
    constructor(type: String, rows: Int, columns: Int, title: String?) : this(type, title, Array(rows) {
        // Each row gets its own array of nulls, so no two rows are shared. For example, rows = 2
        // and columns = 3 gives two arrays of three nulls each, to be filled later.
        arrayOfNulls<String>(columns)
    })
}
