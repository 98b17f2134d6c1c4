/*
 * Opens one page in an embedded WebView with JavaScript turned on, choosing GET or POST from the
 * intent extras.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.R;

/**
 * Shows a page inside the app: PAYMENTURL is loaded as is, otherwise POSTDATA is posted to URL.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView Webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Webview = findViewById(R.id.Webview);
        Webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        Webview.setWebViewClient(new WebViewClient());

        String PAYMENTURL = getIntent().getStringExtra("PAYMENTURL");
        if (PAYMENTURL != null) {
            Webview.loadUrl(PAYMENTURL);
        } else {
            // POSTDATA is sent as its bytes in the platform's default charset.
            Webview.postUrl(getIntent().getStringExtra("URL"), getIntent().getStringExtra("POSTDATA").getBytes());
        }
    }
}
