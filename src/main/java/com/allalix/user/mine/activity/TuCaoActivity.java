/*
 * Shows a web feedback page in a WebView, posting the user's nickname, id and avatar URL as a form
 * body, and sends the page's file-upload requests to the system image picker. onCreate builds that
 * body from saved preferences, then sets up the title-bar back handler and the WebView. The page
 * URL depends on whether the app runs as the student client. Pending chooser callbacks wait in two
 * fields until onActivityResult answers them. Back from the title bar or the hardware key walks
 * WebView history first, and onDestroy detaches the clients and tears the WebView down.
 */
package com.allalix.user.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;
import com.allalix.utils.NetWorkStateUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TuCaoActivity extends BaseActivity {
	private static final String TAG = "TuCaoActivity";
	private static final boolean DEBUG = false;
	/**
	 * Request codes for startActivityForResult; onActivityResult handles the first two.
	 */
	private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
	private static final int REQUEST_CODE_CAMERA = 2;
	private static final int REQUEST_CODE_FILE = 3;
	/**
	 * Callback from the single-Uri chooser hook; it is set when the page asks for a file and
	 * cleared once a value is delivered.
	 */
	private ValueCallback<Uri> uploadMessage;
	/**
	 * Callback from onShowFileChooser; it has the same lifecycle as uploadMessage but takes an
	 * array.
	 */
	private ValueCallback<Uri[]> uploadMessageArray;
	/**
	 * Image path read in onActivityResult for the camera request code.
	 */
	private String cameraImagePath;
	private String savedImagePath;
	private WebView webView;
	private BrowserProgressBar progressBar;
	private View noNetworkView;
	private String userOpenId;
	private String nickname;
	private String avatarUrl;
	/**
	 * Form-encoded body sent with the first page load.
	 */
	private String postData;
	private WebViewClient webViewClient;
	/**
	 * When true, both back handlers close the activity without looking at WebView history; it
	 * starts false.
	 */
	private boolean finishOnBack = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tu_cao);
		userOpenId = HfsCommonPref.getUserId();
		if (HfsCommonPref.isStudentClient()) {
			// An empty nickname is replaced by a fixed placeholder text.
			nickname = HfsCommonPref.getNickName().isEmpty() ? "未设置昵称" : HfsCommonPref.getNickName();
		} else {
			// The phone number is masked for the non-student client: "13812345678" becomes
			// "138****5678". Text without 11 consecutive digits passes unchanged.
			nickname = (HfsCommonPref.getPhoneNumber().isEmpty()) ? "未设置昵称" : HfsCommonPref.getPhoneNumber().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		}
		// A fixed avatar URL is used when none is saved.
		if (HfsCommonPref.getAvatar().isEmpty()) {
			avatarUrl = "http://avatar-storage.example/D762CECD-D4E5-46E9-9F3E-E069AE87ABD9@base@tag=imgScale&w=100?KSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1512992816&Signature=YOUR_SIGNATURE";
		} else {
			avatarUrl = HfsCommonPref.getAvatar();
		}
		// Values are URL encoded before joining, so a nickname containing & or = stays one
		// posted field.
		postData = "nickname=" + encodeFormValue(nickname) + "&openid=" + encodeFormValue(userOpenId) + "&avatar=" + encodeFormValue(avatarUrl);

		initTitleBar();
		initWebView();
	}

	/**
	 * Form-encodes as UTF-8, e.g. "a b&c" becomes "a+b%26c". A null value becomes the text "null"
	 * through String.valueOf.
	 */
	private static String encodeFormValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 were unavailable, the raw text is returned unencoded.
			return String.valueOf(value);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored so later getIntent calls see it; only the title bar is rebuilt,
		// and the page is not reloaded.
		setIntent(intent);
		initTitleBar();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The clients are detached before destroy so no page callback reaches this activity during
		// teardown. The field is nulled so onKeyDown's null check skips the dead view.
		if (webView != null) {
			webViewClient = null;
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.setDownloadListener(null);
			destroy();
			webView = null;
		}
	}

	private void initTitleBar() {
		YxTitleContainer yxTitleContainer = (YxTitleContainer) findViewById(R.id.title);
		yxTitleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
			@Override
			public void onBack() {
				// Same decision as onKeyDown: history first, then finish.
				if (finishOnBack) {
					finish();
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}
			}
		});
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		// Mixed-content mode exists only from API 21; in compatibility mode the WebView, as a modern
		// browser does, lets the https page load some http content and blocks the rest.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
		noNetworkView = findViewById(R.id.rl_no_network_webview);

		// When offline, the page is never loaded and only the no-network view shows; nothing here
		// retries later.
		if (NetWorkStateUtils.isNetworkAvailable(this)) {   //网络正常
			webView.setVisibility(View.VISIBLE);
			noNetworkView.setVisibility(View.GONE);
			if (HfsCommonPref.isStudentClient()) {
				// postUrl sends postData as a POST body. Because every value is form-encoded, the
				// body is ASCII, and the default-charset getBytes yields the same bytes as UTF-8.
				webView.postUrl("https://support.qq.com/products/17294?d-wx-push=1", postData.getBytes());
			} else {
				webView.postUrl("https://support.qq.com/products/18432?d-wx-push=1", postData.getBytes());
			}
		} else {                       //网络异常
			webView.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.VISIBLE);
		}

		webViewClient = new YxWebViewClient(progressBar);
		webView.setWebViewClient(webViewClient);

		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returning true tells the WebView that this app will answer filePathCallback;
				// onActivityResult does that.
				uploadMessageArray = filePathCallback;
				openImageChooser();
				return true;
			}

			// Hidden WebChromeClient callback, not part of the public SDK
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				uploadMessage = uploadMsg;
				openImageChooser();
			}
		};
		webView.setWebChromeClient(webChromeClient);
	}

	private void openImageChooser() {
		// The openable category limits results to content that can be opened as a stream; the
		// chooser lets the user pick which app supplies the image.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_CHOOSE_IMAGE);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the WebView goes back, the key is consumed. Otherwise finish() runs and the event
		// still passes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
			if (finishOnBack) {
				finish();
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				} else {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void destroy() {
		if (webView != null) {
			// The view is taken out of its parent before destroy, and any throwable from destroy
			// is swallowed so teardown cannot crash the activity.
			ViewParent viewParent = webView.getParent();
			if (viewParent != null) {
				((ViewGroup) viewParent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable ex) {
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only image and camera results concern the upload callbacks.
		if (requestCode == REQUEST_CODE_CHOOSE_IMAGE || requestCode == REQUEST_CODE_CAMERA) {
			// With no pending callback there is nothing to answer.
			if (uploadMessage == null && uploadMessageArray == null) {
				return;
			}

			// On cancel or failure each pending callback gets null, which closes the page's
			// pending file request.
			if (resultCode != RESULT_OK) {
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}
				if (uploadMessageArray != null) {
					uploadMessageArray.onReceiveValue(null);
					uploadMessageArray = null;
				}
			}

			if (resultCode == RESULT_OK) {
				Uri result = null;
				switch (requestCode) {
				case REQUEST_CODE_CAMERA:
					// A camera result is returned only when a path is known. The media scan
					// broadcast makes the file known to the media store, and the path is kept in
					// savedImagePath.
					if (!TextUtils.isEmpty(cameraImagePath)) {
						File imageFile = new File(cameraImagePath);
						Uri contentUri = Uri.fromFile(imageFile);
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
						sendBroadcast(mediaScanIntent);
						result = Uri.fromFile(imageFile);
						savedImagePath = cameraImagePath;
					}
					break;

				case REQUEST_CODE_CHOOSE_IMAGE:
					// data can be null even with RESULT_OK; result then stays null.
					if (data != null) {
						Uri uri = data.getData();
						result = uri;
					}
					break;

				default:
					break;
				}

				// Each callback is cleared after use, so a later result is never sent to a stale
				// one.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(result);
					uploadMessage = null;
				}

				if (uploadMessageArray != null) {
					// A null result is passed as null rather than as a one-element array holding
					// null.
					uploadMessageArray.onReceiveValue(result == null ? null : new Uri[] { result });
					uploadMessageArray = null;
				}
			}
		}
	}
}
