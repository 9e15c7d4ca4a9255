/* Stand-in for the Google Mobile Ads SDK's banner AdView: there is no ad network here, so it takes the request, shows no ad and has nothing to release. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
