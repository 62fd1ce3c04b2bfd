package permissions

/**
 * Receives the outcome of a permission request made through PermissionRequester; by default the
 * outcome is ignored.
 */
abstract class TokenAuthenticator {
    /** [granted] is true only if every requested permission was granted. */
    open fun onPermissionsResult(granted: Boolean) {}
}
