// Stand-in for the finance pay SDK's web page: the app's web page (WebActivity, the fusion
// container with its bridge) on the url that its params name.
package com.fin.pay.web;

import android.net.Uri;
import android.os.Bundle;

import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.fin.pay.pay.model.pay.FinPayWebParams;

public class FinPayWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FinPayWebParams params = (FinPayWebParams) getIntent().getSerializableExtra("didipay_extra_key_model");
        if (params != null && params.url != null) {
            getIntent().setData(Uri.parse(params.url));
        }
        super.onCreate(savedInstanceState);
    }
}
