package ellazo

/** An onboarding page that takes the results of the permissions that its screen requested. */
interface PermissionsResultListener {
    fun onPermissionsResult(result: Map<String, Boolean>)
}
