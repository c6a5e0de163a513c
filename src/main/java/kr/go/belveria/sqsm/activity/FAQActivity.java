/*
 * Help screen that shows a fixed web page in a WebView with JavaScript and pinch zoom turned on.
 * Its client keeps every link click inside the same WebView, and the close button finishes the
 * screen. Most client callbacks only call through to the default behaviour.
 */
package kr.go.belveria.sqsm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import kr.go.belveria.sqsm.ApplicationSQSM;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;

public class FAQActivity extends BaseActivity {
    ApplicationSQSM app;
    WebView webView;
    Button closeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        app = (ApplicationSQSM) getApplication();
        bind();
        set();
    }

    @Override
    protected void bind() {
        // 이동한 웹 페이지를 보여주는 웹 뷰
        webView = findViewById(R.id.wv_FAQ);
        closeButton = findViewById(R.id.bt_FAQ);

    }

    @Override
    protected void set() {

        // The page comes from a fixed address in the code, and there is no other way to set it.
        webView.loadUrl("https://covid19s.belveria.go.kr/resources/life/01/faq_01.html");

        // 웹 설정, 자바 스크립트 사용설정 허용
        webView.getSettings().setJavaScriptEnabled(true);

        // zoom 기능 On
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays on but the on-screen buttons are hidden, so zoom works by pinch
        // only.
        webView.getSettings().setDisplayZoomControls(false);

        // 링크를 웹뷰 안에서 열도록 클라이언트 지정
        webView.setWebViewClient(new FaqWebViewClient());

        // 닫기 버튼 클릭. 뷰 해제
        closeButton.setOnClickListener(new FaqCloseListener(this));
    }

    // 페이지 이동을 웹뷰 안에서 처리하는 클라이언트
    public class FaqWebViewClient extends WebViewClient {
        //페이지가 로딩이 끝났을 때
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 페이지가 시작되었을 때
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        // 리소스 로딩 시
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            switch (errorCode) {
                default:
                    return;
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        //페이지 이동
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
