package ellazo;

/**
 * Receives the outcome of a permission request, either granted or denied.
 */
public interface PermissionResultListener {
  void onGranted();
  void onDenied();
}
