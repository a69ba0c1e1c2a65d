/*
 * Opens a web view on the URL passed in the start intent, with JavaScript turned on.
 */
package com.zalnovia.appold.screens.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ediva.bmb.R;

import com.zalnovia.appold.screens.GeneralActivity;

/**
 * Shows one web page (a banner's target, for instance).
 */
public class WebViewActivity extends GeneralActivity {

	private static final String EXTRA_URL = "EXTRA_URL";

	public static void startActivity(Context context, String url) {
		Intent intent = new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url);
		// Starting an activity from a context that is not an activity, such as the application,
		// needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fmt_web_view);
		WebView webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes clicked links load inside this view instead of going to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
