/*
 * Exception whose message is the key appended to a fixed prefix, e.g. key "x" gives "missing
 * configuration for key: x".
 */
package ellazo;

public final class MissingConfigException extends ConfigException {
    public MissingConfigException(String str) {
        super(Strings.concat("missing configuration for key: ", str));
    }
}
