/*
 * Declares one method that maps a name string to a Logger3.
 */
package ellazo;

public interface ILoggerFactory {

    Logger3 a(String name);
}
