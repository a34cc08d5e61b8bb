/*
 * Displays the web page whose address arrives in the "url" intent extra, with a title bar that
 * shows the loaded page's title. onCreate binds the views, configures the WebView through
 * initWebview and then loads the address, so the settings and page client are in place before
 * loading starts. Both the on-screen return button and the system back key close the activity. The
 * WebView is destroyed in onDestroy to release it.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PrivacyActivity extends Activity {
    TextView title_tv ;
    WebView simple_html_webview ;

    WebSettings webSettings ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the extra before super.onCreate is harmless because the intent is already set; a
        // missing extra gives a null url.
        String url = getIntent().getStringExtra("url") ;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_html);
        ButterKnife.bind(this);
        initWebview() ;
        simple_html_webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(simple_html_webview != null){
            simple_html_webview.destroy();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish() ;
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            super.onPageFinished(view, url);
            // The title bar is empty until the first page finishes loading and then shows that
            // page's own title.
            title_tv.setText(view.getTitle());
        }
    }

    public void initWebview(){
        webSettings = simple_html_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);		//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true) ;
        // File URLs may not read other files or other origins, while plain file and content access
        // stay enabled.
        webSettings.setAllowFileAccessFromFileURLs(false)  ;
        webSettings.setAllowUniversalAccessFromFileURLs(false)  ;
        webSettings.setAllowFileAccess(true)  ;
        webSettings.setBlockNetworkImage(false)  ;
        webSettings.setDatabaseEnabled(true) ;
        webSettings.setDomStorageEnabled(true) ;

        // Remote debugging of the web content is enabled only when the app's FLAG_DEBUGGABLE bit
        // is set.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // setInitialScale takes a percentage, so the page starts at 39 percent zoom.
        simple_html_webview.setInitialScale(39);	//页面的默认缩放大小

        simple_html_webview.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消WebView中滚动或拖动到顶部、底部时的阴影

        simple_html_webview.setWebViewClient(new MyWebViewClient()) ;
    }
}
