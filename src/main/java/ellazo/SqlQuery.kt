/*
 * Wraps a fixed SQL string as a SqliteQuery with nothing to bind; ArgumentBinder holds the general
 * binding routine, which bind calls with a null array so it binds nothing.
 */
package ellazo

import android.annotation.SuppressLint

/**
 * A [SqliteQuery] for the given sql statement, bound without any arguments.
 *
 * @property query The sql query.
 */
class SqlQuery(
    private val query: String
) : SqliteQuery {

    override fun getSql(): String = query

    override fun bind(statement: SqliteProgram) {
        ArgumentBinder.bindArguments(statement, null)
    }

    object ArgumentBinder {
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bindArguments(statement: SqliteProgram, args: Array<Any?>?) {
            if (args == null) {
                return
            }

            for ((index, arg) in args.withIndex()) {
                // SQLite parameters are numbered from 1, so args[0] binds to position 1 and
                // args[2] to position 3.
                val bindIndex = index + 1
                // Float widens to Double; Int, Short and Byte widen to Long; Boolean binds as 1 or
                // 0; null binds SQL NULL; any other type throws IllegalArgumentException naming
                // the value and position.
                when (arg) {
                    null -> statement.bindNull(bindIndex)
                    is ByteArray -> statement.bindBlob(bindIndex, arg)
                    is Float -> statement.bindDouble(bindIndex, arg.toDouble())
                    is Double -> statement.bindDouble(bindIndex, arg)
                    is Long -> statement.bindLong(arg, bindIndex)
                    is Int -> statement.bindLong(arg.toLong(), bindIndex)
                    is Short -> statement.bindLong(arg.toLong(), bindIndex)
                    is Byte -> statement.bindLong(arg.toLong(), bindIndex)
                    is String -> statement.bindString(bindIndex, arg)
                    is Boolean -> statement.bindLong(if (arg) 1L else 0L, bindIndex)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $bindIndex " +
                                "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                                "Short, Byte, String"
                    )
                }
            }
        }
    }
}
