/*
 * Receives a TT splash load and puts the splash view into the container. Each SDK event maps to an
 * AdCallback flag with a matching statistics report: 5 for errors, 7 for timeout, 1 for click, 0
 * for show, 4 for skip and 6 for time over.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.lanmevik.salaryman.parse.AdvItem;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashListener implements TTAdNative.SplashAdListener {
  public final AdCallback listener;
  public final AdvItem advItem;
  public final ViewGroup container;
  public final Activity activity;

  public SplashListener(AdCallback listener, AdvItem advItem, ViewGroup container, Activity activity) {
    this.listener = listener;
    this.advItem = advItem;
    this.container = container;
    this.activity = activity;
  }

  @MainThread
  @Override
  public void onError(int code, String message) {
    listener.onAdEvent(5, message);
    AdManager.reportAdEvent(advItem, 5);
    Log.e("advutil", code + "========" + message);
  }

  @MainThread
  @Override
  public void onTimeout() {
    listener.onAdEvent(7,"请求广告超时");
    AdManager.reportAdEvent(advItem, 7);
  }

  @MainThread
  @Override
  public void onSplashAdLoad(TTSplashAd ad) {
    // A null ad returns without sending any flag.
    if (ad == null) {
      return;
    }
    View view = ad.getSplashView();
    // The view is placed only when it exists, a container was given and the activity is not
    // finishing. Otherwise flag 5 is sent.
    if (view != null && container != null && !activity.isFinishing()) {
      container.removeAllViews();
      container.addView(view);
    } else {
      listener.onAdEvent(5, "");
      AdManager.reportAdEvent(advItem, 5);
    }
    // The interaction listener is attached in both branches above, including after flag 5 was
    // sent.
    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        listener.onAdEvent(1, "");
        AdManager.reportAdEvent(advItem, 1);
      }

      @Override
      public void onAdShow(View view, int type) {
        listener.onAdEvent(0, "");
        AdManager.reportAdEvent(advItem, 0);
      }

      @Override
      public void onAdSkip() {
        listener.onAdEvent(4, "");
        AdManager.reportAdEvent(advItem, 4);
      }

      @Override
      public void onAdTimeOver() {
        listener.onAdEvent(6, " 广告时间结束");
        AdManager.reportAdEvent(advItem, 6);
      }
    });
  }
}
