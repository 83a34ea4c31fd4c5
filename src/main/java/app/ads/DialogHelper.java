/*
 * Builds and shows the app's modal dialogs (custom prompts, the bean-earning chooser, red-packet
 * results, sharing, withdrawal, privacy consent, app update and consumption confirmation) and
 * holds a few shared helpers for the ad SDK, toasts, status-bar styling and argument checks. Each
 * dialog method inflates a layout, creates an AlertDialog, shows it and only then swaps in the
 * inflated view, so every listener is wired to views that are already on screen. Many dialogs also
 * fire an ApiClient request to "get_adv_pro.php" and, when the response carries at least one
 * AdvItem, hand the first one to AdManager.showAd for the rl_adv_content container. Ad access
 * depends on the static sdkReady flag: initAds starts SDK setup only while it is false, and
 * getAdManager refuses to return a manager until it is true.
 */
package app.ads;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanmevik.salaryman.Invite_Earn_Jindou_Activity;
import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.AdvItem;
import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.parse.Get_Adv_Pro_Parse;
import com.lanmevik.salaryman.parse.KeyValue;
import com.lanmevik.salaryman.parse.NewVersionParse;
import com.lanmevik.salaryman.parse.Qiang_Hongbao_Parse;
import com.lanmevik.salaryman.ui.commonview.ProgressView;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;
import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Activity;
import com.lanmevik.salaryman.ui.hongbao.Rank_Day_Lucky_Activity;
import com.lanmevik.salaryman.ui.hongbao.ShouQi_Activity;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.callbacks.DownloadTask;
import app.callback.CompleteListener;
import app.callback.FinishListener;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.share.ActionOnClickListener;
import app.share.AdvLoadCallback;
import app.share.AppUtil;
import app.share.CoinCountdownTimer;
import app.share.DialogDownClickListener;
import app.share.DialogHolder;
import app.share.DialogLeftClickListener;
import app.share.DialogRightClickListener;
import app.share.DismissOnClickListener;
import app.share.FinishOnClickListener;
import app.share.RewardTextCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static-only helper: all state lives in the public static fields, so every caller in the process
 * shares one toast, one invite URL and one SDK-ready flag.
 */
public class DialogHelper {
    /**
     * Invite link copied to the clipboard by the "链接助力" button in showEarnJindouDialog; it must be
     * assigned before that button is tapped, since this class never sets it.
     */
    public static String inviteUrl;
    /**
     * Last toast created by showToast; it is kept so a later call with a null context can reuse it
     * instead of failing.
     */
    public static Toast toast;

    /**
     * 初始化穿山甲广告SDK（仅在尚未初始化时）
     */
    public static void initAds(Context context) {

        // Nothing here sets sdkReady to true, so repeated calls before that flag flips will each
        // call TTAdSdk.init again; asyncInit(true) means init returns before setup completes and
        // the SdkInitHandler is told the outcome.
        if (!sdkReady) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId("YOUR_PANGLE_APP_ID")
                            .useTextureView(true)
                            .appName("互助汇")
                            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                            .allowShowNotify(true)
                            .debug(false)
                            .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_3G)
                            .supportMultiProcess(true)
                            .asyncInit(true)
                            .customController(new PrivacyController(context))
                            .build(), new SdkInitHandler());
        }
    }

    /**
     * 展示toast
     * context为空时复用上一次创建的toast
     *
     * @param context 用于创建toast的context
     * @param info     要展示的内容
     */
    public static void showToast(Context context, String info) {
        // A fresh toast is built from the application context on every non-null call, which
        // replaces the cached one; the empty text is overwritten just below.
        if (null != context) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        // With a null context and no earlier toast there is nothing to show, so the message only
        // reaches the log under the "TToast" tag.
        if (null != toast) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(info);
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + info);
        }
    }

    /**
     * Generic configurable dialog: every field of DialogDIY (button labels, content, title, type,
     * close/countdown flags, ad flag and click handlers) is read once here, and a null label hides
     * its button entirely. type 1 swaps the content text for an input box whose value is checked
     * and attached to the right button before its handler runs. The caller's handlers are invoked
     * after the optional dismiss, so they can open another dialog without it being closed by this
     * one.
     */
    public static void showDiyDialog(Activity activity, DialogDIY dialogDIY) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout, null);
        EditText inviteCodeInput = view.findViewById(R.id.edit_input);
        TextView title = view.findViewById(R.id.title);
        TextView leftbtn = view.findViewById(R.id.leftbtn);
        TextView rightbtn = view.findViewById(R.id.rightbtn);
        TextView content = view.findViewById(R.id.jieguo);

        // A null label hides the button; an empty string still shows an empty button, because only
        // null is tested.
        if (dialogDIY.leftbtnstr == null)
            leftbtn.setVisibility(View.GONE);
        else
            leftbtn.setText(dialogDIY.leftbtnstr);

        // Content is applied only when non-empty, so null or "" leaves the layout's default text
        // in place, but gravity is applied in every case.
        if (dialogDIY.content != null && dialogDIY.content.length() > 0)
            content.setText(dialogDIY.content);
        content.setGravity(dialogDIY.gravity);

        // type 1 turns the dialog into an input prompt: the content text is hidden and the edit
        // box shown; the right-button handler below relies on this to read the typed value.
        if (dialogDIY.type == 1) {
            content.setVisibility(View.GONE);
            inviteCodeInput.setVisibility(View.VISIBLE);
        }

        if (dialogDIY.title != null)
            title.setText(dialogDIY.title);

        if (dialogDIY.rightbtnstr == null)
            rightbtn.setVisibility(View.GONE);
        else
            rightbtn.setText(dialogDIY.rightbtnstr);


        // create() is called before show() so the window can be styled first; the inflated view is
        // installed only after show(), because showing an AlertDialog installs its own content and
        // would replace anything set earlier.
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        // An AlertDialog without a focusable input view sets the flag that keeps the soft keyboard
        // off its window; this throwaway EditText clears that, so the real edit box in the
        // inflated layout can raise the keyboard.
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView djs = view.findViewById(R.id.djs);
        // When djs is on, the close button is hidden and a five-second countdown runs in the djs
        // view; the close button reappears only in onFinish.
        if (dialogDIY.djs) {
            close.setVisibility(View.GONE);
            // KeyValue is used as a mutable holder: the anonymous timer can only capture
            // effectively final locals, so the counter lives in kv.id and is decremented there.
            KeyValue kv = new KeyValue();
            kv.id = 5;
            djs.setText("" + kv.id);
            // CountDownTimer(5000, 1000) ticks roughly once a second; kv.id drops from 5 on each
            // tick and the display follows it, so the label counts down toward 0 before onFinish
            // swaps it for the close icon.
            final CountDownTimer timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    kv.id--;
                    djs.setText("" + kv.id);
                }

                @Override
                public void onFinish() {
                    close.setVisibility(View.VISIBLE);
                    djs.setVisibility(View.GONE);
                }
            }.start();
        } else {
            djs.setVisibility(View.GONE);
        }
        // isShowClose is applied after the countdown branch, so false keeps the close icon hidden
        // up to this point, but onFinish of a running countdown will still set it visible later.
        if (!dialogDIY.isShowClose)
            close.setVisibility(View.GONE);
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens first and the caller's handler second, so a handler that
                // opens a new dialog is not covered or closed by this one.
                if (dialogDIY.leftClickDismiss)
                    dialog.dismiss();
                if (dialogDIY.leftClick != null)
                    dialogDIY.leftClick.onClick(v);
            }
        });
        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For input prompts an empty code shows a toast and returns before any dismiss, so
                // the dialog stays open for another try; a typed value such as "A1B2" is stored as
                // the button's tag for rightClick to read.
                if (dialogDIY.type == 1) {
                    String yaoqingma = inviteCodeInput.getText().toString();
                    if (yaoqingma.length() < 1) {
                        Toast.makeText(activity, "邀请码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    v.setTag(yaoqingma);
                }

                if (dialogDIY.rightClickDismiss)
                    dialog.dismiss();
                if (dialogDIY.rightClick != null)
                    dialogDIY.rightClick.onClick(v);
            }
        });

        // With adv set, an ad request is sent and the first returned AdvItem is rendered into
        // rl_adv_content; events from the ad are ignored. Without it, the container is emptied and
        // removed from layout so it takes no space.
        if (dialogDIY.adv) {
            final ViewGroup layoutAdv = view.findViewById(R.id.rl_adv_content);
            // 发送请求
            HashMap<String, String> params = new HashMap<String, String>();
            // The "1:1" adv_type asks the server for a square ad, matching the square slot in the
            // dialog layout; the same value is used by every ad request in this class.
            params.put("adv_type", "1:1");
            ApiClient ac = new ApiClient(new ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    // 加载到广告后展示
                    Get_Adv_Pro_Parse result = (Get_Adv_Pro_Parse) obj;
                    ArrayList<AdvItem> list = result.list;
                    // A null or empty list simply leaves the ad slot empty; only the first item is
                    // ever shown.
                    if (list != null && list.size() > 0) {
                        final AdvItem item = result.list.get(0);
                        AdManager.showAd(activity, layoutAdv, item, new AdCallback() {
                            @Override
                            public void onAdEvent(int code, String msg) {
                            }
                        });
                    }
                }
            }, Get_Adv_Pro_Parse.class);
            ac.endpoint = "get_adv_pro.php";
            ac.params = params;
            ac.send();
        } else {
            FrameLayout layoutAdv = view.findViewById(R.id.rl_adv_content);
            layoutAdv.removeAllViews();
            layoutAdv.setVisibility(View.GONE);
        }

        // A right button whose label contains "看视频赚" starts disabled and greyed; the server's
        // miaoshu_djs value decides how long it stays that way before the red enabled style
        // returns.
        if (dialogDIY.rightbtnstr != null && dialogDIY.rightbtnstr.contains("看视频赚")) {
            rightbtn.setEnabled(false);
            rightbtn.setBackgroundResource(R.drawable.shape_button_night);
            HashMap<String, String> params = new HashMap<String, String>();
            ApiClient ac = new ApiClient(new ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    Common_parse result = (Common_parse) obj;
                    // Example: miaoshu_djs 3 shows "完整看视频赚豆豆【3】", counts down each second through
                    // a 3000 ms timer, then drops the bracket and enables the button; 0 or less
                    // enables it at once.
                    if (result.miaoshu_djs > 0) {
                        KeyValue kv = new KeyValue();
                        kv.id = result.miaoshu_djs;
                        rightbtn.setText("完整看视频赚豆豆【" + kv.id + "】");
                        final CountDownTimer timer = new CountDownTimer(kv.id * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                kv.id--;
                                rightbtn.setText("完整看视频赚豆豆【" + kv.id + "】");
                            }

                            @Override
                            public void onFinish() {
                                rightbtn.setText("完整看视频赚豆豆");
                                rightbtn.setEnabled(true);
                                rightbtn.setBackgroundResource(R.drawable.shape_button_red);
                            }
                        }.start();
                    } else {
                        rightbtn.setText("完整看视频赚豆豆");
                        rightbtn.setEnabled(true);
                        rightbtn.setBackgroundResource(R.drawable.shape_button_red);
                    }
                }
            }, Common_parse.class);
            ac.endpoint = "get_video2jindou_djs.php";
            ac.params = params;
            ac.send();
        }
    }

    /**
     * Bean-earning chooser with three actions: the left button plays a reward video through
     * AdManager and reports to listener, the down button copies inviteUrl, and the right button
     * opens the invite screen. The DialogDIY is built locally and then read exactly like
     * showDiyDialog reads one, but clicks are handled by the shared listener classes instead of
     * inline code.
     */
    public static void showEarnJindouDialog(final Activity activity, final FinishListener listener) {
        final DialogDIY dialogDIY = new DialogDIY();
        dialogDIY.title = "获取豆豆";
        dialogDIY.leftbtnstr = "完整看视频赚豆豆";
        // The EarnJindouItem type 1 is the same value the red-packet dialogs pass, so all reward
        // videos launched from here go through one AdManager path; listener is called through
        // loadRewardVideo, not by this dialog.
        dialogDIY.leftClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EarnJindouItem ejItem = new EarnJindouItem();
                ejItem.type = 1;
                AdManager.loadRewardVideo(ejItem, activity, listener);
                // 加载广告 //显示获得奖励
            }
        };
        dialogDIY.downbtnstr = "链接助力";
        dialogDIY.downClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.copyToClipboard(activity, inviteUrl);
                Toast.makeText(activity, "已经复制，请粘贴给朋友", Toast.LENGTH_LONG).show();
            }
        };
        dialogDIY.rightbtnstr = "邀请赚";
        dialogDIY.rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Invite_Earn_Jindou_Activity.class));
            }
        };
        // The layout differs from showDiyDialog's (it has the extra down button) but the create,
        // style, show, then setContentView order is the same and for the same reason.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_earnjindou, null);
        TextView title = view.findViewById(R.id.title);
        TextView leftbtn = view.findViewById(R.id.leftbtn);
        TextView rightbtn = view.findViewById(R.id.rightbtn);
        TextView downbtn = view.findViewById(R.id.downbtn); //链接助力


        if (dialogDIY.title != null)
            title.setText(dialogDIY.title);

        if (dialogDIY.leftbtnstr == null)
            leftbtn.setVisibility(View.GONE);
        else
            leftbtn.setText(dialogDIY.leftbtnstr);

        if (dialogDIY.rightbtnstr == null)
            rightbtn.setVisibility(View.GONE);
        else
            rightbtn.setText(dialogDIY.rightbtnstr);

        if (dialogDIY.downbtnstr == null)
            downbtn.setVisibility(View.GONE);
        else
            downbtn.setText(dialogDIY.downbtnstr);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new DismissOnClickListener(dialog));

        TextView djs = view.findViewById(R.id.djs);
        // djs, isShowClose and adv are never set above, so these branches take whatever defaults
        // DialogDIY gives its fields.
        if (dialogDIY.djs) {
            close.setVisibility(View.GONE);
            KeyValue kv = new KeyValue();
            kv.id = 5;
            djs.setText("" + kv.id);
            // CoinCountdownTimer receives kv, djs and close so it can run the same five-second
            // countdown as the inline timers elsewhere in this class.
            final CountDownTimer timer = new CoinCountdownTimer(5000, 1000, kv, djs, close).start();
        } else {
            djs.setVisibility(View.GONE);
        }
        if (!dialogDIY.isShowClose)
            close.setVisibility(View.GONE);
        // Each button gets its own listener object holding the config and the dialog, so dismissal
        // and the configured click handler are decided inside those classes.
        leftbtn.setOnClickListener(new DialogLeftClickListener(dialogDIY, dialog));
        rightbtn.setOnClickListener(new DialogRightClickListener(dialogDIY, dialog));
        downbtn.setOnClickListener(new DialogDownClickListener(dialogDIY, dialog));

        if (dialogDIY.adv) {
            final FrameLayout layoutAdv = view.findViewById(R.id.rl_adv_content);
            // 发送请求
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("adv_type", "1:1");
            ApiClient ac = new ApiClient(new AdvLoadCallback(activity, layoutAdv), Get_Adv_Pro_Parse.class);
            ac.endpoint = "get_adv_pro.php";
            ac.params = params;
            ac.send();
        } else {
            FrameLayout layoutAdv = view.findViewById(R.id.rl_adv_content);
            layoutAdv.removeAllViews();
            layoutAdv.setVisibility(View.GONE);
        }
        // The left label is fixed above to "完整看视频赚豆豆", so this branch always runs: the button
        // starts disabled and grey, and leftbtn is handed to RewardTextCallback together with the
        // server response.
        if (dialogDIY.leftbtnstr != null && dialogDIY.leftbtnstr.contains("看视频赚")) {
            leftbtn.setEnabled(false);
            leftbtn.setBackgroundResource(R.drawable.shape_button_night);
            HashMap<String, String> params = new HashMap<String, String>();
            ApiClient ac = new ApiClient(new RewardTextCallback(leftbtn), Common_parse.class);
            ac.endpoint = "get_video2jindou_djs.php";
            ac.params = params;
            ac.send();
        }
    }


    /**
     * Shows the outcome of a red-packet grab from hongbaoParse: hitdes, dijida and beatnum fill
     * the texts, and tapping the animated coin closes the dialog and starts a reward video. The
     * close icon is visible from the start here, unlike the other dialogs that lock it for five
     * seconds.
     */
    public static void showHongbaoResultDialog(final Activity activity, Qiang_Hongbao_Parse hongbaoParse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_hongbao_result, null);
        ImageView close = view.findViewById(R.id.hongbao_close);

        TextView content = view.findViewById(R.id.jieguo);
        content.setText(hongbaoParse.hitdes);

        TextView title = view.findViewById(R.id.dijida);
        title.setText(hongbaoParse.dijida);

        TextView beatnum = view.findViewById(R.id.go_score);
        beatnum.setText(hongbaoParse.beatnum);

        // Results flagged is_xiao (set by showConsumeDialog's small-packet request) hide the rank5
        // row with INVISIBLE, keeping its space, while rank51 and rank52 collapse completely.
        if (hongbaoParse.is_xiao) {
            View rank5View = view.findViewById(R.id.rank5);
            rank5View.setVisibility(View.INVISIBLE);
            View rank51View = view.findViewById(R.id.rank51);
            rank51View.setVisibility(View.GONE);
            View rank52View = view.findViewById(R.id.rank52);
            rank52View.setVisibility(View.GONE);
        }
        ImageView coin = view.findViewById(R.id.coin);
        // The coin is loaded as a GIF through Glide tied to the activity, so loading stops when
        // that activity is destroyed.
        Glide.with(activity).asGif().load(R.mipmap.jindou8_2).into(coin);
        TextView djs = view.findViewById(R.id.djs);

        close.setVisibility(View.VISIBLE);
        djs.setVisibility(View.GONE);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        // The window background is cleared to null after show(), dropping the transparent drawable
        // set before show(), so only the inflated layout's own drawing is seen.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setContentView(view);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // After the reward video finishes, the page is reloaded only when the host is
        // QiangHongbaoActivity; from any other activity the callback does nothing.
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EarnJindouItem ejItem = new EarnJindouItem();
                ejItem.type = 1;
                AdManager.loadRewardVideo(ejItem, activity, new FinishListener() {
                    @Override
                    public void onFinish() {
                        if (activity instanceof QiangHongbaoActivity) {
                            ((QiangHongbaoActivity) activity).loadPageData();
                        }
                    }
                });
            }
        });

        // This countdown runs on a djs view that was hidden above and a close icon that is already
        // visible, so its ticks and onFinish change nothing that is seen.
        KeyValue kv = new KeyValue();
        kv.id = 5;
        djs.setText("" + kv.id);
        final CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                kv.id--;
                djs.setText("" + kv.id);
            }

            @Override
            public void onFinish() {
                close.setVisibility(View.VISIBLE);
                djs.setVisibility(View.GONE);
            }
        }.start();

        // The ad request is unconditional here: every result dialog tries to fill its ad slot.
        final FrameLayout layout = view.findViewById(R.id.rl_adv_content);
        // 发送请求
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adv_type", "1:1");
        ApiClient ac = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                Get_Adv_Pro_Parse result = (Get_Adv_Pro_Parse) obj;
                // 加载到广告后展示
                ArrayList<AdvItem> list = result.list;
                if (list != null && list.size() > 0) {
                    final AdvItem item = result.list.get(0);
                    AdManager.showAd(activity, layout, item, new AdCallback() {
                        @Override
                        public void onAdEvent(int code, String msg) {
                        }
                    });
                }
            }
        }, Get_Adv_Pro_Parse.class);
        ac.endpoint = "get_adv_pro.php";
        ac.params = params;
        ac.send();
    }

    /**
     * Sharing panel with four targets; each tap passes the title, content and URL from
     * MainApplication.proParse, so that parsed config must be loaded before this dialog opens or
     * the taps read a null object.
     */
    public static void showShareDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_share, null);

        ImageView wechat = view.findViewById(R.id.wechat);
        ImageView timeline = view.findViewById(R.id.timeline);
        ImageView qq = view.findViewById(R.id.qq);
        ImageView qzone = view.findViewById(R.id.qzone);

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two WeChat-style buttons reset AppUtil.shareFlag before sharing; the
                // two Tencent-style buttons leave it as it was. The second argument (0 or 1)
                // selects the target within each helper.
                AppUtil.shareFlag = false;

                AppUtil.shareWebpageToWeChat(activity, 0, MainApplication.proParse.share_title, MainApplication.proParse.share_content, MainApplication.proParse.share_url);
            }
        });

        timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.shareFlag = false;
                AppUtil.shareWebpageToWeChat(activity, 1, MainApplication.proParse.share_title, MainApplication.proParse.share_content, MainApplication.proParse.share_url);
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.shareToTencent(activity, 0, MainApplication.proParse.share_title, MainApplication.proParse.share_content, MainApplication.proParse.share_url);
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.shareToTencent(activity, 1, MainApplication.proParse.share_title, MainApplication.proParse.share_content, MainApplication.proParse.share_url);
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView djs = view.findViewById(R.id.djs);
        // The close icon is hidden unconditionally for the first five seconds, and the dialog is
        // non-cancelable, so for that time the user cannot leave it.
        close.setVisibility(View.GONE);
        KeyValue kv = new KeyValue();
        kv.id = 5;
        djs.setText("" + kv.id);
        final CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                kv.id--;
                djs.setText("" + kv.id);
            }

            @Override
            public void onFinish() {
                close.setVisibility(View.VISIBLE);
                djs.setVisibility(View.GONE);
            }
        }.start();


        final FrameLayout layout = view.findViewById(R.id.rl_adv_content);
        // 发送请求
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adv_type", "1:1");
        ApiClient ac = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                Get_Adv_Pro_Parse result = (Get_Adv_Pro_Parse) obj;
                // 加载到广告后展示
                ArrayList<AdvItem> list = result.list;
                if (list != null && list.size() > 0) {
                    final AdvItem item = result.list.get(0);
                    AdManager.showAd(activity, layout, item, new AdCallback() {
                        @Override
                        public void onAdEvent(int code, String msg) {
                        }
                    });
                }
            }
        }, Get_Adv_Pro_Parse.class);
        ac.endpoint = "get_adv_pro.php";
        ac.params = params;
        ac.send();
    }

    // 提现对话框
    public static void showWithdrawDialog(final Activity activity, String wait_txmoney, final View.OnClickListener listener) {
        // Withdrawal form: wait_txmoney is shown as the pending amount and also decides whether
        // submission is allowed; the entered account and real name go to "submit_tikuan.php". The
        // dialog closes, and listener fires, only when the server answers with errorcode 0; any
        // server message is toasted either way.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_tikuan, null);
        final EditText alipayInput = view.findViewById(R.id.edit_alipay);
        final EditText realnameInput = view.findViewById(R.id.edit_realname);
        TextView wait = view.findViewById(R.id.wait_txmoney);
        wait.setText(wait_txmoney);
        final TextView rightbtn = view.findViewById(R.id.rightbtn);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.hideKeyboard(v, activity);
                dialog.dismiss();
            }
        });

        TextView djs = view.findViewById(R.id.djs);
        close.setVisibility(View.GONE);
        KeyValue kv = new KeyValue();
        kv.id = 5;
        djs.setText("" + kv.id);
        final CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                kv.id--;
                djs.setText("" + kv.id);
            }

            @Override
            public void onFinish() {
                close.setVisibility(View.VISIBLE);
                djs.setVisibility(View.GONE);
            }
        }.start();

        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.hideKeyboard(v, activity);

                Toast toast = null;
                // Every branch that does not send the request leaves toast non-null, and the
                // sending branch returns early, so the toast.show() at the end never runs on a
                // null.
                if (wait_txmoney != null) {
                    // money stays 0 if parsing fails, so a value such as "abc" is treated the same
                    // as an empty balance.
                    int money = 0;
                    try {
                        money = (int) Double.parseDouble(wait_txmoney); // 整元，如 120.50 为 120
                    } catch (NumberFormatException e) {

                    }
                    // Only a whole-unit amount of zero blocks the request: "0.80" truncates to 0
                    // and is refused, while "1.20" gives 1 and proceeds.
                    if (money != 0) {
                        String edtText = alipayInput.getText().toString();
                        // getText().toString() does not return null, so in practice only an empty
                        // account field triggers the error toast; the real name is sent even when
                        // empty.
                        if (edtText == null || edtText.length() < 1) {
                            toast = Toast.makeText(activity, "支付宝帐号错误", Toast.LENGTH_LONG);
                        } else {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("alipay", edtText);
                            params.put("realname", realnameInput.getText().toString());
                            ApiClient ac = new ApiClient(new ResultCallback() {
                                @Override
                                public void onResult(Object obj) {
                                    BaseParse result = (Common_parse) obj;
                                    if (result.message != null && result.message.length() > 0)
                                        Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
                                    if (result.errorcode == 0) {
                                        dialog.dismiss();
                                        if (listener != null)
                                            listener.onClick(v);
                                    }
                                }
                            }, Common_parse.class);
                            ac.endpoint = "submit_tikuan.php";
                            ac.params = params;
                            ac.send();
                            // The return skips the final toast.show(); feedback for a sent request
                            // comes only from the server's message in onResult.
                            return;
                        }
                    } else {
                        toast = Toast.makeText(activity, "余额不足100不能提现", Toast.LENGTH_LONG);
                    }
                } else {
                    toast = Toast.makeText(activity, "余额不足100不能提现", Toast.LENGTH_LONG);
                }
                // The same "余额不足100不能提现" toast covers both a null amount and an amount that
                // truncates to zero.
                toast.show();
            }
        });

        final FrameLayout layout = view.findViewById(R.id.rl_adv_content);
        // 发送请求
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adv_type", "1:1");
        ApiClient ac = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                Get_Adv_Pro_Parse result = (Get_Adv_Pro_Parse) obj;
                if (result.list != null && result.list.size() > 0) {
                    final AdvItem item = result.list.get(0);
                    AdManager.showAd(activity, layout, item, new AdCallback() {
                        @Override
                        public void onAdEvent(int code, String msg) {
                        }
                    });
                }
            }
        }, Get_Adv_Pro_Parse.class);
        ac.endpoint = "get_adv_pro.php";
        ac.params = params;
        ac.send();
    }
    /**
     * Makes the status bar transparent and lets content draw under it, then picks icon color:
     * white for the four red-packet and ranking screens, dark for all others.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarStyle(Activity activity) {
        final int version = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        // The translucent flag is cleared because it would keep the system's tinted scrim; with it
        // cleared, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes setStatusBarColor take effect and the
        // transparent color shows the layout behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        // 白色图标
        boolean useBlack = false;
        // Listing these activities in the condition is what keeps their icons white; any new
        // screen with a dark header must be added here or it will get dark icons.
        if (activity instanceof QiangHongbaoActivity ||  activity instanceof Rank_Day_Activity
                ||  activity instanceof Rank_Day_Lucky_Activity ||  activity instanceof ShouQi_Activity)
            useBlack = false;
        else
            useBlack = true;

        // 黑色图标：先尝试MIUI，再尝试魅族，最后使用系统的浅色状态栏
        if (useBlack) {
            // Dark icons are tried in three steps, each only when the previous one fails: a
            // reflected vendor window flag, then a reflected vendor LayoutParams field, then the
            // platform light-status-bar flag on API 23 and up.
            boolean isSetMiuiStatus = false;
            Window miuiWindow = activity.getWindow();
            if (miuiWindow != null) {
                Class clazz = miuiWindow.getClass();
                try {
                    int darkModeFlag = 0;
                    // Any missing class, field or method throws and is swallowed, leaving
                    // isSetMiuiStatus false so the next step runs.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                    setExtraFlags.invoke(miuiWindow, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                    isSetMiuiStatus = true;
                } catch (Exception e) {
                }
                // When the vendor flag worked, the platform light-status-bar flag is also set on
                // API 23 and up, so both ways of asking for dark icons are in effect.
                if (isSetMiuiStatus && version >= Build.VERSION_CODES.M) {
                    try {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } catch (Exception e) {
                    }
                }
            }

            if (!isSetMiuiStatus) {
                boolean isSetMeizuStatus = false;
                Window meizuWindow = activity.getWindow();
                if (meizuWindow != null) {
                    try {
                        WindowManager.LayoutParams lp = meizuWindow.getAttributes();
                        // getDeclaredField throws on builds whose LayoutParams lack these fields,
                        // which lands in the empty catch and falls through to the platform flag
                        // below.
                        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        // The dark-icon bit is read from the static field (hence null as the
                        // receiver) and OR-ed into the instance's flags, so any bits already set
                        // are kept before the attributes are written back.
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        value |= bit;
                        meizuFlags.setInt(lp, value);
                        meizuWindow.setAttributes(lp);
                        isSetMeizuStatus = true;
                    } catch (Exception e) {
                    }
                }

                // Below API 23 no fallback exists, so if both reflected steps fail the icons stay
                // white.
                if (!isSetMeizuStatus) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        }
    }

    /**
     * Privacy consent gate: agreeing saves "showPrivate", requests the listed permissions and then
     * opens MainActivity; refusing swaps in an exit-or-review prompt; the two links open the
     * policy pages. Both agree paths finish this activity after starting MainActivity.
     */
    public static void showPrivacyDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setContentView(view);

        View agree = view.findViewById(R.id.mAgree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent flag is saved before any permission prompt, so it is recorded even
                // if the user later denies every permission.
                AppUtil.saveSetting(activity, "showPrivate", "1");
                // 动态申请权限
                final String[] permissions = new String[]{
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                // The callback records the ad SDK's privacy setting: onGranted sets it true,
                // onDenied sets it false and saves a "1" marker for each listed permission that is
                // still not granted.
                DialogHolder.DialogCallback listener = new DialogHolder.DialogCallback() {
                    @Override
                    public void onDenied(){
                        //用户不同意 穿山甲隐私策略，记录未授予的权限
                        GlobalSetting.setAgreePrivacyStrategy(false);
                        // Only location, phone state, Wi-Fi state and write storage get markers;
                        // ACCESS_NETWORK_STATE and READ_EXTERNAL_STORAGE are checked but no
                        // setting is saved for them, and denied location also turns off location
                        // for the ad SDK.
                        for (int i = 0; i < permissions.length; i++) {
                            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) || permissions[i].equals((Manifest.permission.ACCESS_COARSE_LOCATION))) {
                                    AppUtil.saveSetting(activity, "location", "1");
                                    GlobalSetting.setAllowLocation(false);
                                }
                                if (permissions[i].equals((Manifest.permission.READ_PHONE_STATE))) {
                                    AppUtil.saveSetting(activity, "phonestate", "1");
                                }
                                if (permissions[i].equals((Manifest.permission.ACCESS_WIFI_STATE))) {
                                    AppUtil.saveSetting(activity, "wifistate", "1");
                                }
                                if (permissions[i].equals((Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                    AppUtil.saveSetting(activity, "writestorage", "1");
                                }
                            }
                        }
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }

                    @Override
                    public void onGranted(){
                        //用户同意 穿山甲隐私策略
                        GlobalSetting.setAgreePrivacyStrategy(true);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                };

                // The callback is kept on the shared DialogHolder instance, which is created
                // lazily here; each agree tap replaces the previous callback.
                if (DialogHolder.instance == null) {
                    DialogHolder.instance = new DialogHolder();
                }
                DialogHolder.instance.listener = listener;

                // 动态取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up the missing permissions are counted, and if any remain the
                    // prompt is started with request code 100 and this method returns; the
                    // callback is then left on DialogHolder and is not invoked from here.
                    List<String> mPermissionList = new ArrayList<>();
                    for (int i = 0; i < permissions.length; i++) {
                        if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissions[i]);
                        }
                    }
                    if (mPermissionList.size() > 0) {
                        // The whole permissions array is passed, not only mPermissionList, so the
                        // system is asked about every entry with code 100.
                        ActivityCompat.requestPermissions(activity, permissions, 100);
                        return;
                    }
                }
                // Reached below API 23, or when every permission is already granted, so the user
                // goes straight to MainActivity.
                listener.onGranted();
            }
        });

        View refuseBtn = view.findViewById(R.id.mRefuse);
        // The consent dialog is dismissed before the exit prompt appears; "再次查看" on that prompt
        // goes to ActionOnClickListener, and "退出应用" goes to FinishOnClickListener with this
        // activity.
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DialogDIY exitDialog = new DialogDIY();
                exitDialog.isShowClose = false;
                exitDialog.djs = false;
                exitDialog.adv = false;
                exitDialog.leftbtnstr = "退出应用";
                exitDialog.rightbtnstr = "再次查看";
                exitDialog.content = "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务。";
                exitDialog.leftClick = new FinishOnClickListener(activity);
                exitDialog.rightClick = new ActionOnClickListener(activity);
                DialogHelper.showDiyDialog(activity, exitDialog);
            }
        });


        // 《隐私政策》点击事件
        View policyTv = view.findViewById(R.id.mPolicy);
        policyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links read URLs from MainApplication.proParse, so that config must be
                // loaded before the privacy dialog is shown.
                AppUtil.openWebPage(activity, "隐私政策", MainApplication.proParse.user_private_url);
            }
        });

        // 《用户协议》点击事件
        View agreementTv = view.findViewById(R.id.mAgreement);
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openWebPage(activity, "用户协议", MainApplication.proParse.user_rule_url);
            }
        });
    }

    /**
     * In-app update prompt: shows item.content and, on "升级", hides the close and confirm buttons,
     * downloads item.url with the system DownloadManager into the public Downloads folder as
     * salaryman.apk, and drives the progress bar from DownloadTask's progress callbacks. The
     * dialog closes itself when the reported bytes reach the total.
     */
    public static void showUpdateDialog(final Activity activity, final NewVersionParse item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        dialog.setCanceledOnTouchOutside(false);// 点击外部空白处弹框不消失
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.setCancelable(false);// 点击外部空白处弹框不消失
        dialog.show();
        dialog.getWindow().setContentView(view);

        // 按钮状态
        final LinearLayout progressLayout = view.findViewById(R.id.progress_layout);
        // INVISIBLE rather than GONE keeps the progress row's space reserved, so the dialog does
        // not change size when the download starts.
        progressLayout.setVisibility(View.INVISIBLE);

        TextView update_content = view.findViewById(R.id.content);
        update_content.setText(item.content);

        final ImageView close = view.findViewById(R.id.close);
        final ProgressView progressView = view.findViewById(R.id.progress);
        final TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setText("升级");
        confirmBtn.setTag(item.url);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding both buttons means the user can neither close the dialog nor start a
                // second download once the update begins.
                close.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);

                // DownloadTask is given the activity; its activityRef, receiver, observer and
                // downloadManager are all used below.
                DownloadTask downloadTask = new DownloadTask(activity);
                String url = item.url;
                String title = activity.getResources().getString(R.string.app_name) + "升级";
                String description = activity.getResources().getString(R.string.app_name) + "正在下载中...";
                String msg = activity.getResources().getString(R.string.app_name);
                String packageName = activity.getPackageName();
                downloadTask.message = msg;
                downloadTask.packageName = packageName;
                // 本地文件描述
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "salaryman.apk");
                // An older salaryman.apk is deleted so the download manager does not pick a
                // different name for the new file.
                if (file.exists()) {
                    file.delete();
                }
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "salaryman.apk");

                // The MIME type set below marks the download as an APK; mobile and Wi-Fi are both
                // allowed, as are metered and roaming networks.
                final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(title).setDescription(description).setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE)
                        .setDestinationUri(Uri.fromFile(file))
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setMimeType("application/vnd.android.package-archive");

                // The completion receiver and the downloads content observer are registered before
                // enqueue, so no event from this download can arrive before they listen.
                downloadTask.activityRef.get().registerReceiver(downloadTask.completeReceiver, new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                downloadTask.activityRef.get().getContentResolver().registerContentObserver(
                        Uri.parse("content://downloads/my_downloads"), true, downloadTask.progressObserver);

                // The id returned by enqueue is stored on the task, where the receiver and
                // observer can read it; an empty CompleteListener is attached after enqueue.
                downloadTask.downloadId = downloadTask.downloadManager.enqueue(request);
                downloadTask.completeListener = new CompleteListener() {
                };

                // The progress listener is set after enqueue; any progress reported before this
                // assignment has no listener to receive it.
                downloadTask.progressListener = new DownloadTask.ProgressListener() {
                    @Override
                    public void update(int currentByte, int totalByte) {
                        // Reports with a zero or unknown total are ignored, and nothing is drawn
                        // once the dialog has been closed.
                        if (currentByte >= 0 && totalByte > 0) {
                            // 窗口关闭的时候
                            if (dialog.isShowing() == false)
                                return;
                            Log.e("setUpdateListener", "currentByte:" + currentByte + "  totalByte:" + totalByte);
                            // The multiply uses a long so large files do not overflow: 30,000,000
                            // bytes times 100 exceeds the int range, whereas the long result
                            // divided by a total of 60,000,000 gives 50.
                            int progress = (int) (currentByte * 100L / totalByte);
                            // A computed 0 is raised to 1 so the bar shows some movement as soon
                            // as bytes start arriving; for example 512 of 2048 bytes gives 25.
                            progress = progress == 0 ? 1 : progress;
                            progressView.progress = progress;
                            progressView.invalidate();
                            // Equal counts mean the download is complete; the dialog is closed
                            // here, while the APK itself is handled by the task's completion
                            // receiver.
                            if ((currentByte == totalByte)) {
                                if (totalByte != 0 && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                };
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 参数校验方法, 一般用在方法体的第一行，验证参数的合法性
     *
     * @param expression   校验条件，为false时抛出异常
     * @param errorMessage 异常信息
     */
    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        // Throws IllegalArgumentException with the given text when expression is false; true
        // returns with no effect.
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Read by initAds and getAdManager; nothing in this class sets it to true, so it stays false
     * until other code does.
     */
    public static boolean sdkReady;

    /**
     * Fails fast with a RuntimeException instead of handing out a manager from an SDK that has not
     * finished initialising.
     */
    public static TTAdManager getAdManager() {
        if (sdkReady) {
            return TTAdSdk.getAdManager();
        } else {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Integer.MIN_VALUE is refused as an unset size; otherwise the image must fit in 512 by 384.
     * For example 512x384 passes, 513x100 fails, and negative values other than MIN_VALUE pass.
     */
    public static boolean isValidImageSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }


    /**
     * Confirms spending beans on a red packet before grabbing it: XH_jindou null means the
     * small-packet flow with no amount shown, otherwise the amount is shown and sent. On success
     * the result dialog opens and, on the red-packet screen, its counters are refreshed from the
     * response.
     */
    public static void showConsumeDialog(final Activity activity, final String XH_jindou) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_hongbao_xiaonum, null);
        ImageView close = view.findViewById(R.id.hongbao_close);

        TextView content = view.findViewById(R.id.good_num_show);
        TextView rightbtn = view.findViewById(R.id.dianji2_qianwang);

        // INVISIBLE keeps the text's space, so the layout does not shift between the small-packet
        // and bean-amount variants.
        if (XH_jindou == null) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setText("本次消耗" + XH_jindou + "豆豆");
        }

        ImageView coin = view.findViewById(R.id.coin);
        Glide.with(activity).asGif().load(R.mipmap.jindou8_2).into(coin);
        TextView djs = view.findViewById(R.id.djs);

        close.setVisibility(View.VISIBLE);
        djs.setVisibility(View.GONE);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setView(new EditText(activity));// 可以用软键盘
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setContentView(view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same reward-video shortcut as the result dialog: close this dialog, play the video, then
        // reload the page only on QiangHongbaoActivity.
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EarnJindouItem ejItem = new EarnJindouItem();
                ejItem.type = 1;
                AdManager.loadRewardVideo(ejItem, activity, new FinishListener() {
                    @Override
                    public void onFinish() {
                        if (activity instanceof QiangHongbaoActivity) {
                            ((QiangHongbaoActivity) activity).loadPageData();
                        }
                    }
                });
            }
        });

        // The confirm button dismisses the dialog before the request, so a failed grab only shows
        // the server message as a toast and does not leave this dialog open.
        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                HashMap<String, String> params = null;
                ApiClient ac = null;
                // A null amount picks "qiang_hongbao_xiao.php" with empty params; any other amount
                // picks "qiang_hongbao.php" with the amount sent as "jindou".
                if (XH_jindou == null) {
                    params = new HashMap<String, String>();
                    ac = new ApiClient(new ResultCallback() {
                        @Override
                        public void onResult(Object obj) {
                            Qiang_Hongbao_Parse result = (Qiang_Hongbao_Parse) obj;
                            // is_xiao is forced true on the client so showHongbaoResultDialog
                            // hides the rank rows for small packets whatever the server returned.
                            result.is_xiao = true;
                            if (result.errorcode == 0) {
                                showHongbaoResultDialog(activity, result);
                                if (activity instanceof QiangHongbaoActivity) {
                                    QiangHongbaoActivity act = (QiangHongbaoActivity) activity;
                                    String numStr = result.hongbao_xiaonum;
                                    // Example: a hongbao_xiaonum of "3" sets the button to "小红包"
                                    // on one line and "(3个)" on the next.
                                    act.binding.xiaoHongbaoButton.setText("小红包\n" + "(" + numStr + "个)");
                                }
                            }
                            if (result.message != null && result.message.length() > 0)
                                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
                        }
                    }, Qiang_Hongbao_Parse.class);
                    ac.endpoint = "qiang_hongbao_xiao.php";
                } else {
                    // For the bean-amount grab, the result's hongbao and jindou values replace the
                    // screen's totals after the result dialog is opened.
                    params = new HashMap<String, String>();
                    params.put("jindou", XH_jindou);
                    ac = new ApiClient(new ResultCallback() {
                        @Override
                        public void onResult(Object obj) {
                            Qiang_Hongbao_Parse result = (Qiang_Hongbao_Parse) obj;
                            if (result.errorcode == 0) {
                                showHongbaoResultDialog(activity, result);
                                if (activity instanceof QiangHongbaoActivity) {
                                    QiangHongbaoActivity act = (QiangHongbaoActivity) activity;
                                    act.binding.hongbaoText.setText(result.hongbao);
                                    act.binding.jindouText.setText(result.jindou);
                                }
                            }
                            if (result.message != null && result.message.length() > 0)
                                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
                        }
                    }, Qiang_Hongbao_Parse.class);
                    ac.endpoint = "qiang_hongbao.php";
                }
                ac.params = params;
                ac.send();
            }
        });
    }
}
