/*
 * Shows a privacy policy page bundled with the app in a WebView. Up and Back lead through an
 * interstitial when one is ready, and otherwise close with a slide-out transition.
 */
package com.lorvevo.panel.dordavo.Activity;

import app.ui.DispatchCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvevo.panel.dordavo.R;

import app.dordavo.util.LocaleContextWrapper;
import app.ads.interstitial.AdsManager;
import app.pager.DordaVoPrefs;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(base, DordaVoPrefs.getInstance(base).getLanguage()));
    }

    @Override
    public final void onBackPressed() {
        if (AdsManager.getInstance().isAdReady()) {
            // This screen passes 0.5f to showInterstitial where the other screens pass 1f, and the
            // DispatchCallback built with 14 handles what follows the ad.
            AdsManager.getInstance().showInterstitial(this, new DispatchCallback(this, 14), 0.5f);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.web_view_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.privacy);
        }

        this.webView = findViewById(R.id.web_view_id);
        this.webView.loadUrl("file:///android_asset/flysoftvn.wordpress.html");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed, so it gets the same ad check and exit
        // transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
