// Stand-in for the AppLovin MAX ad SDK (an ad service): a banner view that loads and shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    /**
     * adUnitId is ignored here; the real view uses it to pick the banner unit.
     */
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
