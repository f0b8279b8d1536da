// Stand-in for the key-report SDK's permission kinds (com.didi.sdk.keyreport, not served by any
// registry): the permissions PermissionOverlay explains.
package com.didi.sdk.keyreport.permission;

public enum Permisssion {
    CONTACT,
    CAMERA,
    LOCTION,
    EXTERNAL_STORAGE,
    RECORD_AUDIO
}
