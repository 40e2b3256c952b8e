package ellazo;

/**
 * Exposes a set of managed permissions and their current check results.
 */
public interface ManagedPermissionsProvider {

    /**
     * Returns the managed permissions.
     */
    String[] getManagedPermissions();

    /**
     * Returns the permission check result for the managed permissions.
     */
    PermissionCheckResultMap checkManagedPermissions();

    boolean areAllPermissionsGranted();

}
