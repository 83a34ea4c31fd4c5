// Stand-in for the GDT ad SDK's NativeExpressADView (not served); render shows the pos id, then reports exposure once in a container.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD ad;

    NativeExpressADView(Context context, NativeExpressAD ad) {
        super(context);
        this.ad = ad;
    }

    /**
     * Shows only the pos id as text, in place of the SDK's rendered ad.
     */
    public void render() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(ad.posId);
        addView(text);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> ad.listener.onRenderSuccess(this));
        main.post(() -> {
            if (getParent() != null) {
                ad.listener.onADExposure(this);
            }
        });
    }
}
