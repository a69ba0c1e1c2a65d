/*
 * Shows a web page full screen, loading the URL that startActivity put into the intent, with a
 * close button that finishes the activity.
 */
package com.zalnovia.appold.screens.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.zalnovia.app.R;

/**
 * Shows the server's ad page.
 */
public class ADsActivity extends AppCompatActivity {
    /**
     * The extra key is shared by startActivity, which writes it, and onCreate, which reads it.
     */
    private static final String EXTRA_URL = "EXTRA_URL";

    public static void startActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, ADsActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(EXTRA_URL));
        // Closing only finishes this activity and returns to the one that started it.
        findViewById(R.id.b_close).setOnClickListener(v -> finish());
    }
}
