/*
 * Hosts the generator page in a WebView that fills the activity, with JavaScript turned on and the
 * bridge object exposed to the page before it loads.
 */
package talletia.polywallpapers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import talletia.polywallpapers.bridge.JavascriptBridge;

/**
 * The wallpaper generator: a bundled page draws a wallpaper and hands it to JavascriptBridge,
 * named "Android" in the page, to save or set.
 */
public class WallpaperGeneratorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the "Android" object already exists when the page's script
        // first runs.
        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        webView.loadUrl("file:///android_asset/generator.html");
        setContentView(webView);
    }
}
