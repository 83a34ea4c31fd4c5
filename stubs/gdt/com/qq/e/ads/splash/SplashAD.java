// Stand-in for the GDT ad SDK's SplashAD (not served); puts a plain view of the pos id in the container.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Dismisses right after exposure with no countdown, so onADTick never fires, unlike the SDK's
     * timed splash.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText(posId);
            container.addView(view);
            listener.onADLoaded(Long.MAX_VALUE);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
