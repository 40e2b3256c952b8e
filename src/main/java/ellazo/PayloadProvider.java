/*
 * Supplies a payload string on demand; ShortcutUsageTask stores it on shortcut candidates.
 */
package ellazo;

public interface PayloadProvider {
    String providePayload();
}
