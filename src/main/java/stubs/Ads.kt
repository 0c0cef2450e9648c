// Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: ads load, show and close at once.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class AdRequest {
    class Builder { fun build() = AdRequest() }
}

open class AdListener {
    open fun onAdClosed() {}
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdLeftApplication() {}
}

class AdView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    fun loadAd(request: AdRequest) {
        // The request is ignored; loading only sets the visible text.
        text = "Ad"
    }
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener = AdListener()
    var isLoaded = false

    /**
     * Loading never calls onAdLoaded or onAdFailedToLoad, so callers can only learn of it by
     * reading isLoaded.
     */
    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    /**
     * isLoaded is cleared before onAdClosed runs synchronously inside show, so the ad must be
     * loaded again before it can be shown again.
     */
    fun show() {
        isLoaded = false
        adListener.onAdClosed()
    }
}
