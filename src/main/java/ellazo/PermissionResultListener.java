package ellazo;

import java.util.Map;

/**
 * Receives the outcome of a permission request, either granted or denied.
 */
public interface PermissionResultListener {
  void onGranted();
  void onDenied();

  /** The answer to a permissions request, by permission (the map screen hands it to its flyout). */
  void onPermissionsResult(Map<String, Boolean> result);
}
