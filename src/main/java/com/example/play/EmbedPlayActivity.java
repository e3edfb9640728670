/*
 * Subclasses pass only a URL prefix; onCreate shows a WebView loading prefix plus id.
 */
package com.example.play;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Plays the video id of the extra "id" in a site's embed player, whose URL is embedUrl + id.
public abstract class EmbedPlayActivity extends AppCompatActivity {

    private final String embedUrl;

    protected EmbedPlayActivity(String embedUrl) {
        this.embedUrl = embedUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigations in this WebView rather than opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // Without an id extra the concatenation appends the text null.
        webView.loadUrl(embedUrl + getIntent().getStringExtra("id"));
        setContentView(webView);
    }
}
