/*
 * Keeps link navigation inside the WebView: it loads each requested URL itself and returns true,
 * so no outside browser is launched.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanmevik.salaryman.WebActivity;

// 阻止网页打开系统浏览器
public class WebViewUrlClient extends WebViewClient {
    public WebViewUrlClient(WebActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
