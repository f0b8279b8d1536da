/*
 * Holds an appeal title that falls back to a default string resource when unset.
 */
package app.safety.appeal;

import android.text.TextUtils;

import com.didi.security.diface.R;

import app.util.ResourceUtils;

public class AppealTitle {
    public String title;

    public String getTitle() {
        // Null and empty both count as unset; the resolved default is written back into title, so
        // later calls skip the resource lookup.
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            String defaultTitle = ResourceUtils.getString(R.string.safety_jalnovel_df_appeal_cancel_default_title);
            title = defaultTitle;
            return title;
        }
    }

    public AppealTitle() {
    } // end of constructor

    public AppealTitle(String title) {
        this.title = title;
    } // end of constructor
}
