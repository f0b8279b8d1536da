// Stand-in for the finance pay SDK's web page: loads the page that its params name in a WebView.
package com.fin.pay.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fin.pay.pay.model.pay.FinPayWebParams;

public class FinPayWebActivity extends Activity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        FinPayWebParams params = (FinPayWebParams) getIntent().getSerializableExtra("didipay_extra_key_model");
        if (params != null && params.url != null) {
            webView.loadUrl(params.url);
        }
    }
}
