/*
 * Final, concrete SettingsBase subclass that declares no members of its own.
 */
package ellazo;

public final class DefaultSettingsHolder extends SettingsBase {
}
