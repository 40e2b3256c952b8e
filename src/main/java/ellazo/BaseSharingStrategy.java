/*
 * Empty abstract base for types that listen for permission results.
 */
package ellazo;

public abstract class BaseSharingStrategy implements PermissionResultListener {}
