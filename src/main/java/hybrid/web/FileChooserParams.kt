/*
 * Describes a file-picker request: createIntent builds the launch intent, and parseResult turns
 * the returned result code and data into URIs.
 */
package hybrid.web

import android.content.Intent
import android.net.Uri

interface FileChooserParams : Tagged {

    val mode: Int

    val title: CharSequence?

    val acceptTypes: Array<String?>?

    val isCaptureEnabled: Boolean

    val filenameHint: String?

    fun createIntent(): Intent?

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

}
