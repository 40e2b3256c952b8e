/*
 * Interface extending CustomInterface that exposes the nested Singleton's one shared instance as
 * its own INSTANCE constant.
 */
package ellazo;

public interface CacheHolderInterface extends CustomInterface {
    public static final Singleton INSTANCE = Singleton.INSTANCE;

    final class Singleton {
        public static final Singleton INSTANCE = new Singleton();
    }
}
