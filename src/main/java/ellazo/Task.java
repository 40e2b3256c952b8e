/*
 * Generic interface whose one method, execute, takes no arguments and returns nothing.
 */
package ellazo;

public interface Task<T> {

    void execute();
}
