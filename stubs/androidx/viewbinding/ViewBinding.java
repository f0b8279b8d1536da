// Stand-in for androidx.viewbinding's ViewBinding (Google's Maven only, not Maven Central): a
// generated binding hands out its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
