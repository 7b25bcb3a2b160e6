/*
 * Shows the membership sign-up page in an embedded web view with JavaScript on. Links open inside
 * that view, and the horizontal progress bar is hidden once a page finishes loading. The back key
 * steps back through the view's history before the normal activity handling applies.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.rennelia.snowforecast.R;

@SuppressLint("SetJavaScriptEnabled")
public class SignupActivity extends SherlockActivity {

	WebView web;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView so that the inflated
		// views use it.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.snowalerts);
		web = (WebView) findViewById(R.id.snowalertwebview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		web.setWebViewClient(new myWebClient()); // force to open a link
													// within the webview
		web.getSettings().setJavaScriptEnabled(true);
		String url = "https://www.snow-forecast.com/memberships/sign_up/package";
		web.loadUrl(url); // load web url

	}

	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// Override shouldOverrideUrlLoading function
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in this view instead of
			// handing it to an external browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE); // hide progressbar when the
													// webpage is loaded
		}
	}

	// to make the back button work
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only when there is page history; otherwise the activity's default
		// back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
			web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
