/*
 * insertAll takes one statement from a(), calls bind and then r() for each entity in order, and
 * passes the statement to c() in a finally block, even after an exception.
 */
package ellazo

abstract class EntityInserter2<T>(database: ng5) : tr5(database) {

    abstract fun bind(statement: w56, entity: T)

    fun insertAll(entities: Array<T>) {
        val statement = a()
        try {
            for (element in entities) {
                bind(statement, element)
                statement.r()
            }
        } finally {
            c(statement)
        }
    }
}
