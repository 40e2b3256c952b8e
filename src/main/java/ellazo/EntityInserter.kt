/*
 * Binds one or more entities into a source taken from the shared update statement, and calls
 * getTimeMillis on that source after each bind. Subclasses supply bindEntity to do the binding.
 * The same source serves a whole list or array, and the finally block hands it back even when
 * binding throws.
 */
package ellazo

abstract class EntityInserter<T>(database: SqlDatabase) : SharedUpdateStatement(database) {
    abstract fun bindEntity(source: TimeValueSource, entity: T)

    fun insert(entity: T) {
        val source = acquire()
        try {
            bindEntity(source, entity)
            source.getTimeMillis()
        } finally {
            release(source)
        }
    }

    fun insertAll(entities: List<T>) {
        val source = acquire()
        try {
            // An empty list binds nothing, but the source is still acquired and released.
            for (entity in entities) {
                bindEntity(source, entity)
                source.getTimeMillis()
            }
        } finally {
            release(source)
        }
    }

    fun insertArray(entities: Array<T>) {
        val source = acquire()
        try {
            for (entity in entities) {
                bindEntity(source, entity)
                source.getTimeMillis()
            }
        } finally {
            release(source)
        }
    }
}
