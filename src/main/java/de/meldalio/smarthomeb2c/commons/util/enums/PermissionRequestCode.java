package de.meldalio.smarthomeb2c.commons.util.enums;

import android.Manifest;

public enum PermissionRequestCode {

    /**
     * Fallback for permissions not listed; its empty permission string is what a lookup of ""
     * would match.
     */
    NONE("", -1),

    /**
     * Used for a permission request, when the app wants to read contacts.
     */
    CONTACTS_PERMISSION_REQUEST_CODE(Manifest.permission.READ_CONTACTS, 0),

    /**
     * Used for a permission request, when the app wants to get locations/positions.
     */
    LOCATION_PERMISSION_REQUEST_CODE(Manifest.permission.ACCESS_FINE_LOCATION, 1),

    /**
     * Used for a permission request, when a gateway from contacts or location should be called.
     */
    TELEPHONE_PERMISSION_REQUEST_CODE(Manifest.permission.CALL_PHONE,2);

    private String permission;
    private int permissionRequestCode;


    PermissionRequestCode(String permission, int permissionRequestCode) {
        this.permission = permission;
        this.permissionRequestCode = permissionRequestCode;
    }

    /**
     * Matching is exact and case-sensitive. A null argument returns NONE, and unknown permissions
     * return NONE with code -1.
     */
    public static PermissionRequestCode getRequestCodeForPermission(String permission) {
        PermissionRequestCode[] values = PermissionRequestCode.values();
        for (PermissionRequestCode p : values) {
            if (p.permission.equals(permission)) {
                return p;
            }
        }
        return NONE;
    }

    public int getIntValue() {
        return permissionRequestCode;
    }

}
