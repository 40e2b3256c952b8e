/*
 * Extends CustomInterface and exposes DEFAULT, the single Holder instance created when Holder
 * loads.
 */
package ellazo;

public interface Tracker extends CustomInterface {

    Holder DEFAULT = Holder.INSTANCE;

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

}
