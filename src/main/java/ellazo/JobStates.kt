package ellazo

// Coroutine job-state symbols; nothing calls them. They need the coroutines library's internal Symbol and SparseArray's
// keys.

val COMPLETING_ALREADY: AppDependencies = AppDependencies("COMPLETING_ALREADY")

val COMPLETING_WAITING_CHILDREN: AppDependencies = AppDependencies("COMPLETING_WAITING_CHILDREN")

val COMPLETING_RETRY: AppDependencies = AppDependencies("COMPLETING_RETRY")

val TOO_LATE_TO_CANCEL: AppDependencies = AppDependencies("TOO_LATE_TO_CANCEL")

val SEALED: AppDependencies = AppDependencies("SEALED")

val CONDITION_FALSE: AppDependencies = AppDependencies("CONDITION_FALSE")

val FALSE_VALUE: BooleanSentinel = BooleanSentinel(false)

val TRUE_VALUE: BooleanSentinel = BooleanSentinel(true)

// Binary search for key + 1; returns the match index or the insertion point.
@Suppress("NAME_SHADOWING") fun IndexedArray.findInsertionIndex(key: Int): Int {
    val key = (key+1);
    val keys: IntArray = this.keys;
    var lo = 0;
    var hi: Int = (this.values.size - 1);
    while(lo <= hi) {
        val i: Int = lo + hi ushr 1;
        val guess = keys[i];
        when {
           guess < key -> lo = i + 1
           guess > key -> hi = i - 1
           else -> return if(i < 0) i.inv() else i
        }
    }
    return (-lo - 1).run { if(this < 0){inv()}else this };
}

/**
 * Returns the holder's dataSource. If that is null, or the value is not a JourneyDataHolder, the
 * value itself is returned.
 */
fun Any?.unwrapHolder(): Any? = ((this as? JourneyDataHolder)?.dataSource ?: (this));
