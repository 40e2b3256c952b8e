/*
 * Returns true while the source's count is below limit and the source is not done.
 */
package ellazo

class ConditionLambda(private val source: IntCallback, private val limit: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return this.source.count() < this.limit && !this.source.isDone()
    }
}
