/*
 * Each call creates a new Navigator.Factory.Session from the stored RouteSourceCallback.
 */
package ellazo

class RouteFactoryLambda(val source: RouteSourceCallback) :
    Function0<Navigator.Factory.Session> {
    override operator fun invoke(): Navigator.Factory.Session {
        return Navigator.Factory.Session(source)
    }
}
