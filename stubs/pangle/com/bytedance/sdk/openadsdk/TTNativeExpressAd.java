// Stand-in for the Pangle/CSJ ad SDK's TTNativeExpressAd (not served); renders a plain view of the code id.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Rendering always succeeds with a text view of the code id at the slot's express size;
     * onAdClicked, onRenderFail and the dislike callback never fire here.
     */
    public void render() {
        final ExpressAdInteractionListener l = listener;
        final TextView view = new TextView(context);
        view.setText(slot.codeId);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> l.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
        main.post(() -> {
            if (view.getParent() != null) {
                l.onAdShow(view, 0);
            }
        });
    }
}
