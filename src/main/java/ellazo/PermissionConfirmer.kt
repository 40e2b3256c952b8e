package ellazo

/**
 * Asked before missing permissions are requested (e.g. to explain why they are needed); false
 * stops the request.
 */
interface PermissionConfirmer {
    suspend fun confirmPermissions(result: PermissionCheckResultMap): Boolean
}
