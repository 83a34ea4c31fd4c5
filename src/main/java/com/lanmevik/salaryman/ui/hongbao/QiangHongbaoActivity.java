/*
 * Runs the red-packet grabbing screen: it binds the layout's views, wires their clicks, and on
 * every resume reloads page data, end times and remaining money from three server endpoints.
 * onResume starts a Timer that runs a TickTask after half a second and then every second.
 * countdownHandler, on messages whose what is 1, redraws two countdowns from endtimeParse, counts
 * its end times down locally and re-requests them when they run out. Network replies write the
 * shared fields dataParse, endtimeParse and ruleUrl, which click handlers and the handler read
 * later. onPause cancels the timer so that the next resume starts a fresh one.
 */
package com.lanmevik.salaryman.ui.hongbao;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.parse.Get_HongBao_Data_Parse;
import com.lanmevik.salaryman.parse.Get_HongBao_Endtime_Parse;
import com.lanmevik.salaryman.parse.Get_Shengyu_Money_Parse;
import com.lanmevik.salaryman.parse.ShengYu_Money_Item;
import com.lanmevik.salaryman.ui.commonview.MarqueeTextView;

import app.ads.DialogHelper;
import app.core.base.binding.ActivityQiangHongbaoBinding;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.ui.hongbao.ChaPingFinishCallback;
import app.ui.hongbao.RetryClickListener;
import app.ui.hongbao.InviteShareClickListener;
import app.ui.hongbao.TickTask;
import app.ui.hongbao.ShowAdCallback;
import app.ui.hongbao.ChapingResultCallback;
import app.ui.hongbao.ScrollTextTask;
import app.share.AppUtil;

import java.util.HashMap;
import java.util.Timer;

/**
 * 抢红包主界面。
 *
 * onResume 时拉取页面数据、结束时间和剩余金额，并启动每秒一次的 TickTask。
 */
public class QiangHongbaoActivity extends AppCompatActivity {

    public ActivityQiangHongbaoBinding binding;
    /**
     * Last page-data reply whose errorcode was 0. It is null until the first successful
     * loadPageData reply, and the small-packet click treats null as zero packets.
     */
    public Get_HongBao_Data_Parse dataParse;
    /**
     * Last successful end-time reply. countdownHandler skips all countdown work while it is null,
     * and it decrements this object's end fields in place on each message.
     */
    public Get_HongBao_Endtime_Parse endtimeParse;
    /**
     * Counts handled messages. Only its remainder modulo 5 is used, to space out the
     * remaining-money reloads.
     */
    public int tickCount = 0;
    /**
     * Non-null only between onResume and onPause; the null check in onResume keeps a second timer
     * from starting while one is running.
     */
    public Timer pollTimer = null;
    public boolean marqueeShown = true;
    public int blinkCount;
    /** flashdes 滚动文字是否尚未展示（展示后置 false）。 */
    public static boolean showFlashdes = true;
    /** 顶部两条滚动文字是否已初始化。 */
    public boolean textsLoaded = false;
    /** 抢红包说明页的 URL，由 loadPageData 回包时写入。 */
    public String ruleUrl;

    /**
     * what == 1 时刷新倒计时；结束时间到点后重新拉取结束时间和剩余金额。
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 1 drive the countdown; all other messages are dropped.
            if (msg.what != 1) return;

            // 每 5 次刷新一次剩余金额
            tickCount++;
            // The 5th, 10th, 15th and later multiples of five trigger a reload of the remaining
            // money.
            if (tickCount % 5 == 0) {
                loadRemainingMoney();
            }

            if (endtimeParse != null) {
                // sertime is never changed here, so remainSec falls by one per message as
                // endtime_hb is decremented below. Example: 3725 gives ss 5 and mm 62, then hh 1
                // and mm 2, shown as 01:02:05; 65 gives 01:05 with no hour part.
                int remainSec = endtimeParse.endtime_hb - endtimeParse.sertime;
                // A negative remainder leaves the last text in place rather than showing a
                // negative time.
                if (remainSec >= 0) {
                    int ss = remainSec % 60;
                    int mm = remainSec / 60;
                    int hh = 0;
                    // Whole hours are split off and shown in front, and mm keeps only the minutes
                    // left over, so it stays in 0–59.
                    if (mm >= 60) { hh = mm / 60; mm %= 60; }
                    StringBuilder sb = new StringBuilder();
                    if (ss < 10) sb.append("0").append(ss); else sb.append(ss).append("");
                    String ssStr = sb.toString();

                    String mmStr = mm < 10 ? ("0" + mm) : (mm + "");
                    // The hour part and its colon are added only when at least one whole hour
                    // remains; 100 or more hours print unpadded.
                    String hhStr = hh == 0 ? "" : (hh < 10 ? "0" + hh : hh + "") + ":";
                    binding.countdownText.setText(hhStr + mmStr + ":" + ssStr);
                }

                // Counting down locally means no request is needed on each message; the server's
                // times are fetched again only when this passes zero.
                endtimeParse.endtime_hb--;
                // Once the countdown passes zero, new end times and the remaining money are
                // requested. endtimeParse keeps its old values until a reply arrives with
                // errorcode 0, so this check can fire on several messages in a row.
                if (endtimeParse.endtime_hb - endtimeParse.sertime < 0) {
                    loadEndtime();
                    loadRemainingMoney();
                }

                // While th_hold_endtime is still ahead of sertime, a showjihui of 1 shows a fixed
                // 00:00:00 and decrements th_hold_endtime. Any other showjihui shows a
                // placeholder, and th_hold_endtime is not moved here.
                if (endtimeParse.th_hold_endtime - endtimeParse.sertime > 0) {
                    if (endtimeParse.showjihui == 1) {
                        binding.tehongCountdownText.setText("00:00:00");
                        endtimeParse.th_hold_endtime--;
                    } else {
                        binding.tehongCountdownText.setText("00:?:?");
                    }
                } else {
                    if (endtimeParse.showjihui == 1) {
                        // After th_hold_endtime has passed and showjihui is 1, the remaining
                        // tehongendtime seconds are formatted by AppUtil.formatDuration. Once that
                        // difference goes negative the text stops changing, but tehongendtime
                        // keeps decreasing.
                        if (endtimeParse.tehongendtime - endtimeParse.sertime >= 0) {
                            binding.tehongCountdownText.setText(AppUtil.formatDuration(endtimeParse.tehongendtime - endtimeParse.sertime));
                        }
                        endtimeParse.tehongendtime--;
                    } else {
                        binding.tehongCountdownText.setText("01:?:?");
                    }
                }
            }
        }
    };

    // ============ 操作：抢红包流程 ============

    /** 未登录时不处理；已登录则以当前红包金额弹出对话框。 */
    public static void grabHongbao(QiangHongbaoActivity self) {
        // When requireLogin returns true, nothing else happens. Otherwise the dialog gets the
        // amount text last written by loadPageData, or the layout's initial text if no reply has
        // arrived yet.
        if (AppUtil.requireLogin(self)) {
            return;
        }
        DialogHelper.showWithdrawDialog(
                self,
                self.binding.hongbaoText.getText().toString(),
                new RetryClickListener(self));
    }

    /** 拉取剩余金额和领取记录列表。 */
    public final void loadRemainingMoney() {

        // Sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        ApiClient request = new ApiClient(
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        // Replies that arrive after the screen has started finishing are dropped,
                        // so the views of a closing activity are not touched. A nonzero errorcode
                        // likewise leaves the previous list in place.
                        if (isFinishing()) return;
                        Get_Shengyu_Money_Parse parse = (Get_Shengyu_Money_Parse) result;
                        if (parse.errorcode != 0) return;
                        binding.remainingMoneyText.setText(parse.hongbao_sy);
                        // The list is rebuilt from scratch on every successful reply, so repeated
                        // polling replaces the rows instead of appending duplicates.
                        binding.recordList.removeAllViews();
                        for (int i = 0; i < parse.list.size(); i++) {
                            ShengYu_Money_Item item = parse.list.get(i);
                            LinearLayout row = (LinearLayout) View.inflate(QiangHongbaoActivity.this, R.layout.item_hongbao_xiao_fenxiang, null);
                            TextView tagView = row.findViewById(R.id.xiaofen_type);
                            // Types 0 and 1 get a label and an icon, type 2 hides the label, and
                            // any other type keeps whatever the row layout defines. Each row is
                            // freshly inflated, so a hidden label never carries over to a later
                            // row.
                            switch (item.type) {
                                case 0:
                                    tagView.setText("今日手气王");
                                    tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_type_icon, 0, 0, 0);
                                    break;
                                case 1:
                                    tagView.setText("手最快");
                                    tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_type_fast, 0, 0, 0);
                                    break;
                                case 2:
                                    tagView.setVisibility(View.GONE);
                                    break;
                            }
                            ((TextView) row.findViewById(R.id.xiaofen_nickname)).setText(item.username + "领取了");
                            ((TextView) row.findViewById(R.id.xiaofen_date)).setText(item.hongbao + "元");
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Rows are spaced 3dp apart, converted to pixels for the current
                            // display.
                            lp.bottomMargin = AppUtil.dpToPx(QiangHongbaoActivity.this, 3.0f);
                            binding.recordList.addView(row, lp);
                        }
                    }
                },
                Get_Shengyu_Money_Parse.class);
        request.endpoint = "get_hongbao_shengyu.php";
        request.params = params;
        request.send();
    }

    /** 拉取结束 + 特权时间（用于 countdownHandler 倒计时）。 */
    public final void loadEndtime() {

        HashMap<String, String> params = new HashMap<>();
        ApiClient request = new ApiClient(
                new ResultCallback() {
                    @Override public void onResult(Object result) {
                        if (isFinishing()) return;
                        Get_HongBao_Endtime_Parse parse = (Get_HongBao_Endtime_Parse) result;
                        // A failed reply leaves the previous endtimeParse in place, so the
                        // countdown continues from its locally decremented values.
                        if (parse.errorcode == 0) endtimeParse = parse;
                    }
                },
                Get_HongBao_Endtime_Parse.class);
        request.endpoint = "get_hongbao_endtime.php";
        request.params = params;
        request.send();
    }

    /** 拉取页面主数据（签到、特权、红包金额、金豆、排名和顶部滚动文字）。 */
    public void loadPageData() {

        HashMap<String, String> params = new HashMap<>();
        ApiClient request = new ApiClient(
                new ResultCallback() {
                    @Override public void onResult(Object result) {
                        if (isFinishing()) {
                            return;
                        }
                        Get_HongBao_Data_Parse parse = (Get_HongBao_Data_Parse) result;
                        // ruleUrl 在检查错误码之前就写入
                        ruleUrl = parse.hongbao_rule_url;
                        // Because ruleUrl is written first, even a failed reply replaces it.
                        // Before any reply it is null when the rules icon or rules text is tapped.
                        if (parse.errorcode != 0) {
                            return;
                        }

                        dataParse = parse;
                        // The share link is written to a static field of DialogHelper, which
                        // outlives this activity.
                        DialogHelper.inviteUrl = parse.share_url;
                        // The marquee texts are taken only from the first successful reply, and
                        // later reloads on resume leave them unchanged. flashdes may still
                        // overwrite the top one further down.
                        if (!textsLoaded) {
                            binding.topMarquee.setText(parse.scrba1);
                            binding.bottomMarquee.setText(parse.scrba2);
                            textsLoaded = true;
                        }

                        binding.checkinJindouText.setText("" + dataParse.checkin_jindou);

                        // An is_checkin of 1 disables the button and shows the tomorrow label; any
                        // other value re-enables it, so each reload brings the button in line with
                        // the server.
                        if (dataParse.is_checkin == 1) {
                            binding.checkinButton.setEnabled(false);
                            binding.checkinButton.setBackgroundResource(R.drawable.check_dis);
                            binding.checkinButton.setText("明天签到");
                        } else {
                            binding.checkinButton.setEnabled(true);
                            binding.checkinButton.setBackgroundResource(R.drawable.check_ed);
                            binding.checkinButton.setText("每日签到");
                        }
                        // Every successful reply installs a new listener that replaces the old
                        // one. A tap sends type 9 to type_tojindou.php and hands the reply to
                        // ChapingResultCallback; a user who is not logged in gets a toast instead.
                        binding.checkinButton.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (AppUtil.requireLogin(QiangHongbaoActivity.this)) {
                                    Toast.makeText(QiangHongbaoActivity.this, "登录后才能签到", Toast.LENGTH_LONG).show();
                                } else {
                                    int type = 9;
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("type", "" + type);
                                    ApiClient request = new ApiClient(new ChapingResultCallback(QiangHongbaoActivity.this), Common_parse.class);
                                    request.endpoint = "type_tojindou.php";
                                    request.params = params;
                                    request.send();
                                }
                            }
                        });

                        // When is_tehong_tequan is 0, the button leads to login or to the share
                        // dialog, and the icon is drawn in greyscale. Any other value hides the
                        // button, shows the privilege text and restores the icon's colours.
                        if (dataParse.is_tehong_tequan == 0) {
                            binding.tehongButton.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    if (!AppUtil.isLoggedIn(QiangHongbaoActivity.this)) {
                                        startActivity(new Intent(QiangHongbaoActivity.this, LoginActivity.class));
                                    } else {
                                        DialogHelper.showShareDialog(QiangHongbaoActivity.this);
                                    }
                                }
                            });
                            ColorMatrix cm = new ColorMatrix();
                            // A saturation of 0 maps every colour to its grey level.
                            cm.setSaturation(0.0f);
                            ColorMatrixColorFilter greyFilter = new ColorMatrixColorFilter(cm);
                            binding.tehongIcon.setColorFilter(greyFilter);
                        } else {
                            binding.tehongButton.setVisibility(View.GONE);
                            binding.tehongTequanText.setText(parse.tehong_tequan);
                            binding.tehongIcon.clearColorFilter();
                        }

                        binding.hongbaoText.setText("" + parse.hongbao);
                        binding.jindouText.setText("" + parse.jindou);
                        binding.rankText.setText("" + parse.paiming);
                        binding.xiaoHongbaoButton.setText("小红包\n(" + parse.hongbao_xiao + "个)");

                        // flashdes is shown at most once per creation, because the static flag is
                        // cleared before scrolling starts. A null or empty flashdes leaves the
                        // flag set, so a later reply can still show one.
                        if (!showFlashdes) {
                            return;
                        }
                        if (parse.flashdes == null || parse.flashdes.length() <= 0) {
                            return;
                        }
                        showFlashdes = false;

                        binding.topMarquee.setText(parse.flashdes);
                        // The scroll task gets its own Timer, separate from pollTimer, so onPause
                        // does not cancel it.
                        binding.topMarquee.setEllipsize(null);
                        Timer textTimer = new Timer();
                        ScrollTextTask task = new ScrollTextTask(QiangHongbaoActivity.this, textTimer);
                        if (!isFinishing()) {
                            // The task first runs after 500 ms, then every 600 ms.
                            textTimer.schedule(task, 500, 600);
                        }
                    }
                },
                Get_HongBao_Data_Parse.class);
        request.endpoint = "get_hongbao_page_data.php";
        request.params = params;
        request.send();
    }

    // ============ 生命周期 ============

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 每次创建时重置为 true
        showFlashdes = true;

        // 逐个查找必需控件，缺少任何一个都抛出异常
        View root = getLayoutInflater().inflate(R.layout.activity_qiang_hongbao, null, false);
        // viewId always holds the id of the most recent lookup, so when a lookup returns null and
        // the block is left, viewId names the missing view. Example: if rules_icon is absent, the
        // first four lookups succeed, viewId is R.id.rules_icon at the break, and the exception
        // message carries that resource name.
        int viewId = R.id.jindou_text;
        ActivityQiangHongbaoBinding found = null;
        findViews:
        {
            TextView jindouText = root.findViewById(viewId);
            if (jindouText == null) break findViews;
            viewId = R.id.shouqi_button;
            TextView shouqiButton = root.findViewById(viewId);
            if (shouqiButton == null) break findViews;
            viewId = R.id.lucky_rank_button;
            TextView luckyRankButton = root.findViewById(viewId);
            if (luckyRankButton == null) break findViews;
            viewId = R.id.countdown_text;
            TextView countdownText = root.findViewById(viewId);
            if (countdownText == null) break findViews;
            viewId = R.id.rules_icon;
            ImageView rulesIcon = root.findViewById(viewId);
            if (rulesIcon == null) break findViews;
            viewId = R.id.record_list;
            LinearLayout recordList = root.findViewById(viewId);
            if (recordList == null) break findViews;
            viewId = R.id.rg_examination;
            RadioGroup amountGroup = root.findViewById(viewId);
            if (amountGroup == null) break findViews;
            viewId = R.id.back_button;
            ImageView backButton = root.findViewById(viewId);
            if (backButton == null) break findViews;
            viewId = R.id.hb_rank_text;
            TextView rankText = root.findViewById(viewId);
            if (rankText == null) break findViews;
            viewId = R.id.use_selected_button;
            LinearLayout useSelectedButton = root.findViewById(viewId);
            if (useSelectedButton == null) break findViews;
            viewId = R.id.rules_text;
            TextView rulesText = root.findViewById(viewId);
            if (rulesText == null) break findViews;
            viewId = R.id.top_marquee;
            MarqueeTextView topMarquee = root.findViewById(viewId);
            if (topMarquee == null) break findViews;
            viewId = R.id.bottom_marquee;
            MarqueeTextView bottomMarquee = root.findViewById(viewId);
            if (bottomMarquee == null) break findViews;
            viewId = R.id.remaining_money_text;
            TextView remainingMoneyText = root.findViewById(viewId);
            if (remainingMoneyText == null) break findViews;
            viewId = R.id.tehong_icon;
            ImageView tehongIcon = root.findViewById(viewId);
            if (tehongIcon == null) break findViews;
            viewId = R.id.hongbao_text;
            TextView hongbaoText = root.findViewById(viewId);
            if (hongbaoText == null) break findViews;
            viewId = R.id.grab_button;
            TextView grabButton = root.findViewById(viewId);
            if (grabButton == null) break findViews;
            viewId = R.id.rank_button;
            TextView rankButton = root.findViewById(viewId);
            if (rankButton == null) break findViews;
            viewId = R.id.tehong_button;
            TextView tehongButton = root.findViewById(viewId);
            if (tehongButton == null) break findViews;
            viewId = R.id.checkin_jindou_text;
            TextView checkinJindouText = root.findViewById(viewId);
            if (checkinJindouText == null) break findViews;
            viewId = R.id.checkin_button;
            TextView checkinButton = root.findViewById(viewId);
            if (checkinButton == null) break findViews;
            viewId = R.id.tehong_tequan_text;
            TextView tehongTequanText = root.findViewById(viewId);
            if (tehongTequanText == null) break findViews;
            viewId = R.id.tehong_countdown_text;
            TextView tehongCountdownText = root.findViewById(viewId);
            if (tehongCountdownText == null) break findViews;
            viewId = R.id.earn_jindou_button;
            TextView earnJindouButton = root.findViewById(viewId);
            if (earnJindouButton == null) break findViews;
            viewId = R.id.xiao_hongbao_button;
            TextView xiaoHongbaoButton = root.findViewById(viewId);
            if (xiaoHongbaoButton == null) break findViews;
            // Reached only when every lookup succeeded. The root is cast to FrameLayout, so the
            // layout's root must be one.
            found = new ActivityQiangHongbaoBinding((FrameLayout) root, jindouText, shouqiButton, luckyRankButton,
                    countdownText, rulesIcon, recordList, amountGroup, backButton, rankText,
                    useSelectedButton, rulesText, topMarquee, bottomMarquee, remainingMoneyText,
                    tehongIcon, hongbaoText, grabButton, rankButton, tehongButton,
                    checkinJindouText, checkinButton, tehongTequanText, tehongCountdownText, earnJindouButton,
                    xiaoHongbaoButton);
        }
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
        }
        binding = found;
        // binding is set before any listener or reply can use it, and setContentView shows the
        // same root the views were found in.
        setContentView(root);

        DialogHelper.setStatusBarStyle(this);

        // 默认选中第一项
        ((RadioButton) binding.amountGroup.getChildAt(0)).setChecked(true);

        binding.tehongIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Toast.makeText(QiangHongbaoActivity.this, "邀请1人，2天特种红包提示", Toast.LENGTH_SHORT).show();
            }
        });
        // The rules icon and the rules text both read ruleUrl at tap time, so they follow the
        // latest page-data reply.
        binding.rulesIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppUtil.openWebPage(QiangHongbaoActivity.this, "抢红包说明", ruleUrl);
            }
        });
        binding.luckyRankButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(QiangHongbaoActivity.this, Rank_Day_Lucky_Activity.class));
            }
        });
        binding.shouqiButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(QiangHongbaoActivity.this, ShouQi_Activity.class));
            }
        });
        binding.rulesText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppUtil.openWebPage(QiangHongbaoActivity.this, "抢红包说明", ruleUrl);
            }
        });
        // earnJindouButton and jindouText run the same login check and open the same earn dialog.
        binding.earnJindouButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtil.requireLogin(QiangHongbaoActivity.this)) {
                    return;
                }
                ChaPingFinishCallback cb = new ChaPingFinishCallback(QiangHongbaoActivity.this);
                DialogHelper.showEarnJindouDialog(QiangHongbaoActivity.this, cb);
            }
        });
        // The grab button and hongbaoText both go through grabHongbao; rankText and rankButton
        // both open Rank_Day_Activity.
        binding.grabButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                grabHongbao(QiangHongbaoActivity.this);
            }
        });
        binding.rankText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(QiangHongbaoActivity.this, Rank_Day_Activity.class));
            }
        });
        binding.rankButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(QiangHongbaoActivity.this, Rank_Day_Activity.class));
            }
        });
        binding.xiaoHongbaoButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtil.requireLogin(QiangHongbaoActivity.this)) {
                    Toast.makeText(QiangHongbaoActivity.this, "还未登录...", Toast.LENGTH_LONG).show();
                } else {
                    int xiaomoney = 0;
                    try {
                        // An empty or non-numeric hongbao_xiao, or no page data yet, counts as zero,
                        // so it leads to the invite dialog.
                        if (QiangHongbaoActivity.this.dataParse != null)
                            xiaomoney = Integer.parseInt(QiangHongbaoActivity.this.dataParse.hongbao_xiao);
                    } catch (NumberFormatException nfe) {
                        xiaomoney = 0;
                    }
                    // Only a parsed count of exactly zero opens the invite dialog. Any other
                    // value, including a negative one, goes to showConsumeDialog with a null tag,
                    // whereas useSelectedButton passes the chosen amount's tag.
                    if (xiaomoney == 0) {
                        DialogDIY dialogInfo = new DialogDIY();
                        dialogInfo.content = "当前无小红包可用，您可通过“前往邀请好友”分享链接让好友填写邀请码获得更多小红包哦！";
                        dialogInfo.leftbtnstr = "前往邀请好友";
                        dialogInfo.leftClick = new InviteShareClickListener(QiangHongbaoActivity.this);
                        DialogHelper.showDiyDialog(QiangHongbaoActivity.this, dialogInfo);
                    } else {
                        DialogHelper.showConsumeDialog(QiangHongbaoActivity.this, null);
                    }
                }
            }
        });
        binding.jindouText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtil.requireLogin(QiangHongbaoActivity.this)) {
                    return;
                }
                ChaPingFinishCallback cb = new ChaPingFinishCallback(QiangHongbaoActivity.this);
                DialogHelper.showEarnJindouDialog(QiangHongbaoActivity.this, cb);
            }
        });
        binding.hongbaoText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                grabHongbao(QiangHongbaoActivity.this);
            }
        });
        // 返回按钮
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                QiangHongbaoActivity.this.finish();
            }
        });
        // 把当前选中 RadioButton 的 tag 传给 DialogHelper
        binding.useSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AppUtil.requireLogin(QiangHongbaoActivity.this)) {
                    Toast.makeText(QiangHongbaoActivity.this, "还未登录...", Toast.LENGTH_LONG).show();
                    return;
                }
                // The group is looked up again from the content view. Checking the first button in
                // onCreate means a checked id normally exists, and the tag must be a String or the
                // cast fails.
                RadioGroup rg = QiangHongbaoActivity.this.findViewById(R.id.rg_examination);
                View checked = rg.findViewById(rg.getCheckedRadioButtonId());
                String tag = (String) checked.getTag();
                DialogHelper.showConsumeDialog(QiangHongbaoActivity.this, tag);
            }
        });

        // 已登录则去拉一下「是否展示插屏」判断
        if (!AppUtil.isLoggedIn(this)) {
            // Users who are not logged in skip the chaping check. For logged-in users,
            // get_show_hongbao_chaping.php is sent with no parameters and ShowAdCallback handles
            // the reply.
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        ApiClient request = new ApiClient(new ShowAdCallback(this), Common_parse.class);
        request.endpoint = "get_show_hongbao_chaping.php";
        request.params = params;
        request.send();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule new tasks, so the field is cleared and onResume
        // creates a new timer.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three loads run on every resume, including the first one after onCreate, so coming
        // back from another screen refreshes the page.
        loadPageData();
        loadEndtime();
        loadRemainingMoney();
        if (pollTimer == null) {
            pollTimer = new Timer();
            // TickTask runs first after 500 ms and then every 1000 ms.
            pollTimer.schedule(new TickTask(this), 500, 1000);
        }
    }

    public void onCloseClick(View view) {
        // Has the same effect as the back button.
        finish();
    }

}
