/*
 * Shows ads from two SDKs and reports their events to the server. showAd picks a path by the
 * item's adv_type (0 splash, 1 feed, 2 reward video, 4 full-screen or interstitial video, 5
 * banner), then by adv_pf, where 0 uses the TTAdNative classes and 1 uses SplashAD, RewardVideoAD,
 * UnifiedInterstitialAD and NativeExpressAD. The handlers turn SDK events into AdCallback flags
 * and, in the shown handlers, also call reportAdEvent with the same code. Static fields hold the
 * current listener, the reward-completion flag and loaded ads between calls, so every screen
 * shares them. loadRewardVideo and loadFeedAdOnce first fetch ad items from the server and then
 * pass them to showAd.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

import app.callback.FinishListener;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.share.AppUtil;

/**
 * 展示广告
 */

public class AdManager {
  /**
   * Set to false at the start of every reward-video show. RewardAdListener reads it when the ad
   * closes to choose between a no-reward toast and a reward claim. Whatever code sets it to true
   * must do so before the close event arrives.
   */
  public static boolean rewardCompleted;

  /**
   * @param listener
   *          播放结果。
   *          <li>0:开始播放；</li>
   *          <li>1:被点击；</li>
   *          <li>2：被关闭；</li>
   *          <li>3：渲染成功；<li/>
   *          <li>6：时间结束；</li>
   */
  public static void showAd(final Activity activity, final ViewGroup container, AdvItem advItem, @NonNull final AdCallback listener) {
    // When SDK setup is not ready, setup is started again and this request is dropped. The
    // listener gets no event, so a caller waiting for a close or error never hears back for this
    // call.
    if (!DialogHelper.sdkReady) {
      Log.e("ShowADV", "TTAdManagerHolder.init Fail reInit");
      DialogHelper.initAds(MainApplication.context);
      return;
    }
    // An adv_type or adv_pf value that matches no case does nothing, and the listener is not told.
    switch (advItem.adv_type) {
      case 0: {
        switch (advItem.adv_pf) {
          case 0: {
            TTAdNative mTTAdNative = DialogHelper.getAdManager().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advItem.adv_code)
                .setImageAcceptedSize(1080, 1920)
                .build();
            // The last argument is the load timeout in milliseconds. If it runs out,
            // SplashListener sends flag 7.
            mTTAdNative.loadSplashAd(adSlot, new SplashListener(listener, advItem, container, activity), 4500);
          }
          break;
          case 1: {
            SplashAD splashAD = new SplashAD(activity, advItem.adv_code, new SplashAdHandler(listener, advItem));
            splashAD.fetchAndShowIn(container);
          }
          break;
        }
        break;
      }
      case 2: {
        // The TT reward handler is not given the listener, so the listener is kept in this shared
        // static field. A later reward or interstitial show overwrites it.
        callback = listener;
        // Cleared before either a cached ad or a new ad plays, so a completion from an earlier
        // video can't carry over.
        rewardCompleted = false;
        switch (advItem.adv_pf) {
          case 0: {
            // A preloaded ad is reused only while more than one second remains before its expiry
            // timestamp, which is compared against elapsedRealtime. Example: with an expiry of
            // 50,000 ms and a current time of 48,500 ms, 48,500 < 49,000, so the ad is shown. At
            // 49,200 ms the check fails and the code falls through to a fresh load with the
            // waiting dialog.
            if(csjRewardAd!=null && SystemClock.elapsedRealtime() < csjRewardAd.getExpirationTimestamp()-1000) {
              csjRewardAd.showRewardVideoAd(activity);
              // Cleared right after showing, so the next call loads a new ad instead of reusing
              // this one.
              csjRewardAd = null;
              return;
            }
          }
          break;

          case 1: {
            // The second SDK's ad must also not have been shown yet; the same one-second margin
            // applies.
            if (gdtRewardAd != null && !gdtRewardAd.hasShown() && SystemClock.elapsedRealtime() < (gdtRewardAd.getExpireTimestamp() - 1000)) {
              gdtRewardAd.showAD();
              gdtRewardAd = null;
              return;
            }
          }
          break;
        }

        // With no usable cached ad, a non-cancelable waiting dialog with an animated image is
        // shown while a new reward video loads. Its cancel button dismisses it, and the dialog is
        // handed to the load handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View rewardview = LayoutInflater.from(activity).inflate(R.layout.layout_reward_video_dialog, null);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        EditText ed = new EditText(activity);
        dialog.setView(ed);
        dialog.show();
        // The inflated layout replaces the window content after show(), so the EditText given to
        // setView is not what the user sees.
        dialog.getWindow().setContentView(rewardview);
        ImageView iv = rewardview.findViewById(R.id.reward_gif_iv);
        Glide.with(activity).asGif().load(R.drawable.reward_video).into(iv);
        rewardview.findViewById(R.id.reward_cancel).setOnClickListener(new DialogDismissListener(dialog));
        switch (advItem.adv_pf) {
          case 0: {
            TTAdNative mTTAdNative = DialogHelper.getAdManager().createAdNative(activity);
            mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                    .setCodeId(advItem.adv_code) // 广告位id
                    .setRewardName("金币") // 奖励的名称
                    .setRewardAmount(100)  //奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("tag123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                    .build(),
                new ToutiaoRewardHandler(advItem, dialog, activity));
          }
          break;

          case 1: {
            // The new ad is stored before it has loaded. The cached check above skips it once
            // hasShown is true or it is within a second of expiry.
            gdtRewardAd = new RewardVideoAD(activity, advItem.adv_code, new GdtRewardHandler(dialog, advItem, listener));
            gdtRewardAd.loadAD();
          }
          break;
        }
      }
      break;

      case 1: {
        showFeedAd(activity, container, advItem, listener);
      }
      break;

      case 4: {
        switch (advItem.adv_pf) {
          case 0: {
            TTAdNative mTTAdNative = DialogHelper.getAdManager().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advItem.adv_code)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

            mTTAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoHandler(listener, advItem, activity));
          }
          break;

          case 1: {
            callback = listener;
            // An interstitial still held from an earlier call is shown first. A new one is then
            // always created and loaded in its place.
            if (interstitialAd != null) {
              interstitialAd.showFullScreenAD(activity);
              interstitialAd = null;
            }
            interstitialAd = new UnifiedInterstitialAD(activity, advItem.adv_code, new InterstitialAdHandler(activity, advItem));
            // Server-side verification carries the stored "uid" setting as the user id.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("111")
                .setUserId(AppUtil.getSetting(activity, "uid"))
                .build();
            interstitialAd.setServerSideVerificationOptions(options);
            VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .build();
            interstitialAd.setVideoOption(option);
            interstitialAd.loadFullScreenAD();
          }
          break;
        }
      }
      break;

      case 5: {
        switch (advItem.adv_pf) {
          case 0: {
            TTAdNative mTTAdNative = DialogHelper.getAdManager().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advItem.adv_code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 130)
                .build();
            // BannerAdListener handles banner events and placement; platform 1 banners go through
            // the feed path instead.
            mTTAdNative.loadBannerExpressAd(adSlot, new BannerAdListener(listener, advItem, container, activity));
          }
          break;

          case 1: {
            showFeedAd(activity, container, advItem, listener);
          }
          break;
        }
      }
      break;
    }
  }

  public static AdCallback callback;
  public static UnifiedInterstitialAD interstitialAd;
  public static RewardVideoAD gdtRewardAd;
  public static TTRewardVideoAd csjRewardAd;

  /**
   * Asks the server for ad items of type "2:1" and, through AdvLoadCallback, shows the first one
   * as a reward video. The EarnJindouItem and FinishListener travel along so the reward claim and
   * the finish notice can happen after the ad closes.
   */
  public static void loadRewardVideo(final EarnJindouItem jindou_item, final Activity activity, final FinishListener listener) {
    HashMap<String, String> params = new HashMap<>();
    params.put("adv_type", "2:1");
    ApiClient apiClient = new ApiClient(new AdvLoadCallback(activity,jindou_item,listener),Get_Adv_Pro_Parse.class);
    apiClient.endpoint = "get_adv_pro.php";
    apiClient.params = params;
    apiClient.send();
  }

  /**
   * Fetches feed items with adv_type "1:1". A reply with exactly one item shows that item in
   * containerTop, with a listener that ignores every event.
   */
  public static void loadFeedAdOnce(final Activity activity, final ViewGroup containerTop, final ViewGroup containerBottom) {
    HashMap<String, String> params = new HashMap<>();
    params.put("adv_type", "1:" + 1);
    ApiClient apiClient = new ApiClient(new ResultCallback() {
      @Override
      public void onResult(Object result) {
        Get_Adv_Pro_Parse parse = (Get_Adv_Pro_Parse) result;
        if (parse.errorcode == 0 && parse.list.size() == 1) {
          if (containerTop != null) {
            showAd(activity, containerTop, parse.list.get(0), new AdCallback() {
              @Override
              public void onAdEvent(int code, String message) {

              }
            });
          }
        }
        if (parse.errorcode == 0 && parse.list.size() == 2) {
          ViewGroup container = null;
          if (container != null) {
            showAd(activity, container, parse.list.get(2), new AdCallback() {
              @Override
              public void onAdEvent(int code, String message) {

              }
            });
          }
        }
      }
    }, Get_Adv_Pro_Parse.class);
    apiClient.endpoint = "get_adv_pro.php";
    apiClient.params = params;
    apiClient.send();
  }

  /**
   *  对广告进行一个统计
   * @param advItem  AdvItem
   * @param type 类型，0：展示；1：点击；2：关闭；3：播放完毕；4：跳过；5：广告异常；6：播放结束；7：播放广告超时；
   */
  public static void reportAdEvent(final AdvItem advItem, int type) {
    // Sends the ad id and event code to the statistics endpoint. The reply is parsed as BaseParse
    // and nothing is done with it.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("adv_id",advItem.adv_id+"");
    params.put("type",type+"");
    ApiClient apiClient = new ApiClient(new ResultCallback() {
      @Override
      public void onResult(Object result) {

      }
    }, BaseParse.class);
    apiClient.endpoint = "tongji_adv.php";
    apiClient.params = params;
    apiClient.send();
  }

  /**
   * Loads one native express ad into the container. On both platforms a load failure clears the
   * container and sends flag 5. On the TT path the view is added only in onRenderSuccess; on the
   * other path the first ad view is added right after render() is called.
   */
  public static void showFeedAd(Activity activity, final ViewGroup container, final AdvItem advItem, final AdCallback listener) {
    switch (advItem.adv_pf) {
      case 0: {
        TTAdNative mTTAdNative = DialogHelper.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(advItem.adv_code)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(300, 0)
            .build();
        //请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

          @Override
          public void onError(int code, String message) {
            Log.i("AdvUtil>ShowFeedAD>", "onError");
            container.removeAllViews();
            listener.onAdEvent(5, message);
            reportAdEvent(advItem, 5);
          }

          @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            Log.i("AdvUtil>ShowFeedAD>", "onNativeExpressAdLoad");
            // A null or empty list ends silently: no flag is sent and the container keeps its old
            // children.
            if (ads == null || ads.size() == 0) {
              return;
            }
            Log.i("AdvUtil>ShowFeedAD>", "onNativeExpressAdLoad："+ads.size());
            // Every returned ad gets its own interaction listener and is rendered. The slot asks
            // for one ad, and each successful render replaces the container's content.
            for (int i = 0; i < ads.size(); i++) {
              TTNativeExpressAd ad = ads.get(i);
              ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                  Log.i("AdvUtil>ShowFeedAD>", "onAdClicked");
                  listener.onAdEvent(1, "");
                  reportAdEvent(advItem, 1);
                }

                @Override
                public void onAdShow(View view, int type) {
                  Log.i("AdvUtil>ShowFeedAD>", "onAdShow");
                  listener.onAdEvent(0, "");
                  reportAdEvent(advItem, 0);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                  Log.i("AdvUtil>ShowFeedAD>", "onRenderFail");
                  listener.onAdEvent(5, "");
                  reportAdEvent(advItem, 5);
                  container.removeAllViews();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                  Log.i("AdvUtil>ShowFeedAD>", "onRenderSuccess");
                  listener.onAdEvent(3, "");
                  reportAdEvent(advItem, 3);
                  // Visibility is forced on and old children are removed, so only this ad is
                  // shown.
                  container.setVisibility(View.VISIBLE);
                  container.removeAllViews();
                  container.addView(view);
                }
              });
              //dislike设置
              ad.setDislikeCallback(activity, new DislikeCallback(container));
              ad.render();
            }
          }
        });
      }
      break;

      case 1: {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(-2, -2), advItem.adv_code, new NativeExpressAD.NativeExpressADListener() {

          @Override
          public void onNoAD(AdError adError) {
            container.removeAllViews();
            listener.onAdEvent(5, adError.getErrorMsg());
            reportAdEvent(advItem, 5);
            Log.e("advutil>ShowFeedAD", adError.getErrorCode() + "========" + adError.getErrorMsg());
          }

          // On this path a render failure only clears the container; no flag or report is sent.
          @Override
          public void onRenderFail(NativeExpressADView adView) {
            container.removeAllViews();
          }

          @Override
          public void onRenderSuccess(NativeExpressADView adView) {
          }

          @Override
          public void onADLoaded(List<NativeExpressADView> adList) {
            // Only the first view is used, matching the single ad requested by loadAD(1).
            if (adList != null && adList.size() > 0) {
              NativeExpressADView ad = adList.get(0);
              ad.render();

              if (container.getChildCount() > 0) {
                container.removeAllViews();
              }

              container.addView(ad);
            }
          }

          // On this platform flag 0 is sent on exposure, not on load.
          @Override
          public void onADExposure(NativeExpressADView adView) {
            listener.onAdEvent(0, "");
            reportAdEvent(advItem, 0);
          }

          @Override
          public void onADCloseOverlay(NativeExpressADView adView) {
          }

          @Override
          public void onADClicked(NativeExpressADView nativeExpressADView) {
            listener.onAdEvent(1, "");
            reportAdEvent(advItem, 1);
          }

          @Override
          public void onADClosed(NativeExpressADView nativeExpressADView) {
            listener.onAdEvent(2, "");
            reportAdEvent(advItem, 2);
          }

          @Override
          public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

          }

          @Override
          public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

          }
        });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(true)
            .build());
        nativeExpressAD.loadAD(1);
      }
      break;
    }
  }
}
