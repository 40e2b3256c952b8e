/*
 * Adapts an SQLiteProgram to SqlBinder by forwarding each bind call and close to it unchanged.
 */
package ellazo

import android.database.sqlite.SQLiteProgram

internal open class SqliteProgramWrapper(private val delegate: SQLiteProgram) : SqlBinder {

    /**
     * Here the value comes before the index, so the call swaps them into SQLiteProgram's
     * index-first order.
     */
    override fun bindLong(value: Long, index: Int) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

}
