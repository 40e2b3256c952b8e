/*
 * Subclass of BaseInstance whose single shared instance is created at class load.
 */
package ellazo;

public final class DefaultInstance extends BaseInstance {

    public static final DefaultInstance INSTANCE = new DefaultInstance();

}
