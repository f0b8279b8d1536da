/*
 * Shows a permission explanation panel over an Activity by inflating a layout and adding it to the
 * window's decor view, and dismiss removes it. The decor view and the inflated view live in object
 * fields shared by all calls, so dismiss removes only the view from the latest show call. Null or
 * non-Activity contexts do nothing. Nothing is added unless both the title and the description are
 * non-empty.
 */
package permission.overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

/**
 * The object keeps View references in static fields, and this suppression hides that from lint.
 */
@SuppressLint("StaticFieldLeak")
object PermissionOverlay {

    /**
     * Set together with rootView at the start of every Activity show call, so checking only this
     * field in dismiss also covers rootView.
     */
    private lateinit var decorView: ViewGroup
    private lateinit var rootView: View

    fun showPermission(context: Context?, permission: Permisssion) {
        context?.apply {
            if(this is Activity){
                decorView = this.window.decorView as ViewGroup
                rootView = LayoutInflater.from(this)
                    .inflate(R.layout.map_common_permission_desc_view, decorView, false)
                // Stay empty for any Permisssion value not matched below, and then the panel is
                // not added.
                var permissionName = ""
                var permissionDesc = ""
                when(permission){
                    Permisssion.CONTACT -> {
                        permissionName = getString(R.string.map_permission_contacter_title)
                        permissionDesc = getString(R.string.map_permission_contacter_desc)
                    }
                    Permisssion.CAMERA -> {
                        permissionName = getString(R.string.map_permission_camera_title)
                        permissionDesc = getString(R.string.map_permission_camera_desc)
                    }
                    Permisssion.LOCTION -> {
                        permissionName = getString(R.string.map_permission_loction_title)
                        permissionDesc = getString(R.string.map_permission_loction_desc)
                    }
                    Permisssion.EXTERNAL_STORAGE ->{
                        permissionName = getString(R.string.map_permission_external_storage_title)
                        permissionDesc = getString(R.string.map_permission_external_storage_desc)
                    }
                    Permisssion.RECORD_AUDIO -> {
                        permissionName = getString(R.string.map_permission_record_audio_title)
                        permissionDesc = getString(R.string.map_permission_record_audio_desc)
                    }
                }
                val permissionNameView: TextView = rootView.findViewById(R.id.permission_name)
                val permissionDescView: TextView = rootView.findViewById(R.id.permission_desc)
                if(permissionName.isNotEmpty() && permissionDesc.isNotEmpty()){
                    if(this@PermissionOverlay::decorView.isInitialized) {
                        permissionNameView.text = permissionName
                        permissionDescView.text = permissionDesc
                        // Each successful call adds a new view. Calling twice without dismiss
                        // leaves the first view on screen, because rootView now points to the
                        // second.
                        decorView.addView(rootView)
                    }
                }
            }
        }
    }

    fun dismiss() {
        // Removes whatever rootView holds now. Both show methods replace rootView before their
        // emptiness check, so after a call that added nothing, this targets that unattached view.
        if(this@PermissionOverlay::decorView.isInitialized) decorView.removeView(rootView)
    }

    /**
     * Same flow as showPermission, but with text supplied by the caller. A null or empty name or
     * description skips adding.
     */
    fun showCustom(context: Context?, permissionName: String?, permissionDesc: String?) {
        context?.apply {
            if(this is Activity){
                decorView = this.window.decorView as ViewGroup
                rootView = LayoutInflater.from(this)
                    .inflate(R.layout.map_common_permission_desc_view, decorView, false)
                val permissionNameView: TextView = rootView.findViewById(R.id.permission_name)
                val permissionDescView: TextView = rootView.findViewById(R.id.permission_desc)
                if(!permissionName.isNullOrEmpty() && !permissionDesc.isNullOrEmpty()){
                    if(this@PermissionOverlay::decorView.isInitialized) {
                        permissionNameView.text = permissionName
                        permissionDescView.text = permissionDesc
                        decorView.addView(rootView)
                    }
                }
            }
        }
    }

}
