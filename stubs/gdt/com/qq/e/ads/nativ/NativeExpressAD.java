// Stand-in for the GDT ad SDK's NativeExpressAD (not served); loads answer on the main thread, no network.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final ADSize size;
    final String posId;
    final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADLoaded(List<NativeExpressADView> views);

        void onADExposure(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    /**
     * Builds count views at once without any network request, unlike the SDK, which fetches ads
     * from its servers.
     */
    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(activity, this));
            }
            listener.onADLoaded(views);
        });
    }
}
