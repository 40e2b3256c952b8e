package ellazo

import kotlinx.coroutines.Deferred

/** A running piece of loading work (the kids' dial's waiting overlay). */
typealias LoaderJob<T> = Deferred<T>
