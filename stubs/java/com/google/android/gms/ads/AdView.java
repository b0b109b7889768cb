package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad network's banner view: it stays empty, as no ad network answers here. */
public class AdView extends FrameLayout {
    public AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request, and no banner is fetched.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
