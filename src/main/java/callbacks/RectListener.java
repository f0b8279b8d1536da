/*
 * Callback interface that receives a changed rectangle, which may be null.
 */
package callbacks;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public interface RectListener {
    void onRectChanged(@Nullable Rect paramRect);
}
