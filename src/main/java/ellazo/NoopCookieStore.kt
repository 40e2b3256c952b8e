/*
 * ConstraintHandler whose two methods ignore their arguments and do nothing.
 */
package ellazo

class NoopCookieStore : ConstraintHandler {
    override fun addTarget(url: RequestUrl) {}
    override fun applyEntries(url: RequestUrl, cookies: MutableList<CookieEntry>) {}

}
