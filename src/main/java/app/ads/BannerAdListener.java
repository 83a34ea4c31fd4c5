/*
 * Handles a TT banner express load. Each returned ad is wired to send flags 1 (click), 0 (show), 5
 * (render failure) and 3 (render success), each with a matching statistics report, and is then
 * rendered. A successful render replaces the container's children with the banner view. A load
 * error sends flag 5 but, unlike a render failure, leaves the container untouched.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevik.salaryman.parse.AdvItem;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAdListener implements TTAdNative.NativeExpressAdListener {
  public final AdCallback listener;
  public final AdvItem advItem;
  public final ViewGroup container;
  public final Activity activity;

  public BannerAdListener(AdCallback listener, AdvItem advItem, ViewGroup container, Activity activity) {
    this.listener = listener;
    this.advItem = advItem;
    this.container = container;
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    Log.i("AdvUtil>ShowBannerAD>", "onError");
    listener.onAdEvent(5, message);
    AdManager.reportAdEvent(advItem, 5);
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    Log.i("AdvUtil>ShowBannerAD>", "onNativeExpressAdLoad");
    // A null or empty list returns without any flag, so the caller hears nothing.
    if (ads == null || ads.size() == 0) {
      return;
    }
    Log.i("AdvUtil>ShowBannerAD>", "onNativeExpressAdLoad："+ads.size());
    for (int i = 0; i < ads.size(); i++) {
      TTNativeExpressAd ad = ads.get(i);
      ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
          Log.i("AdvUtil>ShowBannerAD>", "onNativeExpressAdLoad");
          listener.onAdEvent(1, "");
          AdManager.reportAdEvent(advItem, 1);
        }

        @Override
        public void onAdShow(View view, int type) {
          Log.i("AdvUtil>ShowBannerAD>", "onNativeExpressAdLoad");
          listener.onAdEvent(0, "");
          AdManager.reportAdEvent(advItem, 0);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
          Log.i("AdvUtil>ShowBannerAD>", "onRenderFail");
          listener.onAdEvent(5, "");
          AdManager.reportAdEvent(advItem, 5);
          container.removeAllViews();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
          Log.i("AdvUtil>ShowBannerAD>", "onRenderSuccess");
          listener.onAdEvent(3, "");
          AdManager.reportAdEvent(advItem, 3);
          container.setVisibility(View.VISIBLE);
          // Old children are removed, so repeated loads into the same container show only the
          // newest banner.
          container.removeAllViews();
          container.addView(view);
        }
      });
      //dislike设置
      ad.setDislikeCallback(activity, new DislikeCallback(container));
      ad.render();
    }
  }
}
