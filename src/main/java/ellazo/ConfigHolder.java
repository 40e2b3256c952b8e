/*
 * A component scope that also supplies a ConfigData object.
 */
package ellazo;

public interface ConfigHolder extends ComponentScope {
    ConfigData getConfig();
}
