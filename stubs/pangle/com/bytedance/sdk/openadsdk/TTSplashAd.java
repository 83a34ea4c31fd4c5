// Stand-in for the Pangle/CSJ ad SDK's TTSplashAd (not served); a plain view of the code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final TextView view;

    TTSplashAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText(slot.codeId);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Fires show then time-over at once, only if the view is attached; no countdown, click or
     * skip.
     */
    public void setSplashInteractionListener(final AdInteractionListener l) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.getParent() != null) {
                l.onAdShow(view, 0);
                l.onAdTimeOver();
            }
        });
    }
}
