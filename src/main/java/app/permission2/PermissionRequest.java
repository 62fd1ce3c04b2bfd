/*
 * Maps Android permission names to fixed request codes, with NONE as the fallback entry, whose
 * code is -1.
 */
package app.permission2;

import android.Manifest;

public enum PermissionRequest {
    NONE("", -1),
    CONTACTS_PERMISSION_REQUEST_CODE(Manifest.permission.READ_CONTACTS, 0),
    LOCATION_PERMISSION_REQUEST_CODE(Manifest.permission.ACCESS_FINE_LOCATION, 1),
    TELEPHONE_PERMISSION_REQUEST_CODE(Manifest.permission.CALL_PHONE, 2);

    private String permission;
    private int permissionRequestCode;

    PermissionRequest(String permission, int permissionRequestCode) {
        this.permission = permission;
        this.permissionRequestCode = permissionRequestCode;
    }

    /**
     * Scans the constants in declaration order and returns the first whose permission equals the
     * argument. A null or unknown permission returns NONE. For example, READ_CONTACTS yields
     * CONTACTS_PERMISSION_REQUEST_CODE, whose getIntValue is 0.
     */
    public static PermissionRequest getRequestCodeForPermission(String permission) {
        for(PermissionRequest item: PermissionRequest.values()) {
            if(item.permission.equals(permission)) {
                return item;
            }
        }
        return NONE;
    }

    public int getIntValue() {
        return permissionRequestCode;
    }
}
