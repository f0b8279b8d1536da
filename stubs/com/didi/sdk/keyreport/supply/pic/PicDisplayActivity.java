// Stand-in for the one-key report SDK's PicDisplayActivity (com.didi.sdk.keyreport.supply.pic): shows the
// picture under "key_image_url" full screen; its delete button ends the page with RESULT_OK, back with
// RESULT_CANCELED.
package com.didi.sdk.keyreport.supply.pic;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltelin.driver.R;

public class PicDisplayActivity extends Activity {
    public static final String KEY_IMAGE_URL = "key_image_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(this);
        picture.setImageURI((Uri) getIntent().getParcelableExtra(KEY_IMAGE_URL));
        Button delete = new Button(this);
        delete.setId(R.id.safety_pic_display_delete);
        delete.setText(R.string.safety_pic_display_delete);
        delete.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(delete);
        setContentView(root);
    }
}
