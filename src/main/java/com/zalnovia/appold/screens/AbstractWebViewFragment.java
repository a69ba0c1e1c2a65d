package com.zalnovia.appold.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ediva.bmb.R;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.screens.base.GeneralFragment;

/**
 * Shows a page of the server in a WebView; subclasses name the page's string resource.
 */
public abstract class AbstractWebViewFragment extends GeneralFragment {

	/**
	 * Resource id of the page's path on the server.
	 */
	protected abstract int getURLResID();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fmt_web_view, container, false);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		WebView webView = view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside the page rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Constants.getBaseUrl() + getString(getURLResID()));
	}
}
