// Stand-in for the ad SDK's InterstitialAd. There is no ad network: loadAd returns, then reports
// onAdFailedToLoad (no fill) on the main thread to the listener set by then; nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * The ad unit id is dropped in this stub, unlike the SDK, which keeps it and requires it
     * before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
