/*
 * Each call creates a new Navigator.Factory.Session for the stored fragment.
 */
package ellazo

class SessionFactoryLambda(private val source: BaseFragment) : () -> Navigator.Factory.Session {
    override fun invoke(): Navigator.Factory.Session {
        return Navigator.Factory.Session(source)
    }
}
