/*
 * Shows a list of tasks, one EarnJindouItem per row, from an InviteViewModel scoped to the
 * activity, and turns each row's button into the action for that task's type. The view model's
 * jindouList LiveData feeds the observer, which replaces the adapter's items and then restores a
 * scroll position. That position is the one saved in onPause for the first delivery after the view
 * is created, and the one current before the update otherwise. onResume, pull-to-refresh, a
 * finished countdown and several task results all call loadJindouList, so every reload returns
 * through that observer. A single static CountDownTimer drives the wait shown on a finished video
 * row, and onDestroyView cancels it.
 */
package com.lanmevik.salaryman.ui.earndoudou;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevik.salaryman.Invite_Earn_Jindou_Activity;
import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.DialogDIY;
import com.lanmevik.salaryman.parse.EarnJindouItem;
import com.lanmevik.salaryman.parse.GetEarnJindouListParse;
import com.lanmevik.salaryman.parse.GetProParse;
import com.lanmevik.salaryman.parse.KeyValue;
import com.lanmevik.salaryman.ui.commonview.ImageView_Circle;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;

import app.ui.binding.ListViewBinding;
import app.ui.invite.InviteViewModel;
import app.share.AppUtil;
import app.ads.AdManager;
import app.ads.DialogHelper;
import app.callback.FinishListener;
import app.net.ApiClient;
import app.net.ResultCallback;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

/**
 * State that must outlive the view sits in the activity-scoped view model, while the list, its row
 * binding and all click handlers are built in onCreateView.
 */
public class EarnDoudouFragment extends Fragment {

    /**
     * Static, so one timer is shared by every row and every instance of this fragment: binding a
     * second counting row cancels the first, and each path that ends a timer sets this back to
     * null.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Holds jindouList, restoreState and scrollOffset; every reload in this class goes through its
     * loadJindouList.
     */
    public InviteViewModel viewModel;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null.
     */
    public ListViewBinding binding;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the activity, so restoreState and scrollOffset outlive this view. Setting
        // restoreState to true makes the next list delivery restore the offset saved in onPause.
        viewModel = new ViewModelProvider(getActivity()).get(InviteViewModel.class);
        viewModel.restoreState = true;
        View root = inflater.inflate(R.layout.fragment_earn_doudou, container, false);
        binding = ListViewBinding.bind(root);

        // Tied to the view lifecycle owner, so LiveData stops delivering to this callback once
        // this view is destroyed.
        viewModel.jindouList.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object value) {
                // jindouList delivers Object, so the value is cast here; its list becomes the
                // adapter's entire contents on every delivery.
                GetEarnJindouListParse listParse = (GetEarnJindouListParse) value;

                // Example: the user leaves at position 12 and the view is recreated, so the first
                // delivery scrolls to 12 and clears the flag; later reloads then keep wherever the
                // user currently is.
                if (viewModel.restoreState) {
                    binding.listView.getAdapter().clear();
                    binding.listView.getAdapter().addItems(listParse.list);
                    binding.listView.scrollToPosition(viewModel.scrollOffset);
                    viewModel.restoreState = false;
                } else {
                    // The position is read before the items are replaced.
                    Point position = binding.listView.getScrollPosition();
                    binding.listView.stopLoadMore();
                    binding.listView.getAdapter().clear();
                    binding.listView.getAdapter().addItems(listParse.list);

                    // 使用新数据刷新视图后，恢复滚动位置
                    binding.listView.scrollToPosition(position);
                }
            }
        });

        SwipeRefreshListView listView = binding.listView;
        // Both branches of the isfinish check below set background and enabled state, so each bind
        // sets both whatever the row showed before.
        listView.setItemViewLayoutId(R.layout.item_earn_jindou);
        listView.setOnBindDataToViewListener(new SwipeRefreshListView.OnBindDataListener() {
            @Override
            public void onBindData(final SwipeRefreshListView.ItemViewHolder holder, Object bindData) {
                EarnJindouItem item = (EarnJindouItem) bindData;
                final View root = holder.itemView;
                TextView title = root.findViewById(R.id.title);
                TextView des = root.findViewById(R.id.des);
                TextView lingqu = root.findViewById(R.id.lingqu);
                TextView jindou = root.findViewById(R.id.jindou);
                ImageView_Circle icon = root.findViewById(R.id.icon);
                // The icon URL is the server base from AppUtil.getServer, then /salaryman/, then
                // item.icon.
                Glide.with(getActivity()).load(AppUtil.getServer(getActivity()) + "/salaryman/" + item.icon).into(icon);

                // isfinish == 1 marks a done task: the button gets the done background and is
                // disabled, so its click listener set below does not fire for this row.
                if (item.isfinish == 1) {
                    lingqu.setBackgroundResource(R.drawable.btn_lingqu_done);
                    lingqu.setEnabled(false);

                    // Only a finished type-1 task with a positive miaoshu_djs gets a countdown;
                    // miaoshu_djs is a number of seconds, as the multiplication by 1000 and the 秒
                    // text show.
                    if (item.type == 1) {
                        if (item.miaoshu_djs > 0) {
                            // KeyValue serves as a mutable holder because the anonymous timer
                            // cannot change a captured local int.
                            final KeyValue kv = new KeyValue();
                            kv.id = item.miaoshu_djs;

                            lingqu.setText(kv.id + "秒");

                            // 只保留一个倒计时，先取消之前的
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }

                            if (countDownTimer == null) {
                                // The total is miaoshu_djs converted to milliseconds with a tick
                                // every second; for example, 30 gives a 30000 ms run.
                                countDownTimer = new CountDownTimer(item.miaoshu_djs * 1000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        Log.i("CountDownTimer", kv.id + "");
                                        // The shown count comes from kv, not millisUntilFinished,
                                        // so the text drops by exactly one per tick.
                                        kv.id--;
                                        lingqu.setText(kv.id + "秒");
                                        // Once the button is no longer visible the timer cancels
                                        // itself and frees the static slot; a cancelled
                                        // CountDownTimer does not call onFinish, so no reload
                                        // follows.
                                        if (lingqu.getVisibility() != View.VISIBLE) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                    }

                                    // When the wait ends the static slot is freed first, then the
                                    // reload is posted to the button's message queue instead of
                                    // running inside the timer callback.
                                    public void onFinish() {
                                        countDownTimer = null;

                                        lingqu.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewModel.loadJindouList();
                                            }
                                        });

                                    }
                                }.start();
                            }
                        }
                    }
                } else {
                    // An unfinished task gets the active background and becomes clickable.
                    lingqu.setBackgroundResource(R.drawable.btn_lingqu);
                    lingqu.setEnabled(true);
                }

                title.setText(item.name);
                des.setText(item.des);
                // This runs after the countdown text was set, so a counting row shows item.btn until
                // the first tick rewrites it.
                lingqu.setText(item.btn);
                jindou.setText(item.jindou);

                // The handler branches on item.type; a type without a branch below does nothing
                // when clicked.
                lingqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result from AppUtil.requireLogin ends the click here; types 1, 9
                        // and 2 also check AppUtil.isLoggedIn themselves and send the user to
                        // LoginActivity with a toast.
                        if (AppUtil.requireLogin(getActivity())) {
                            return;
                        }
                        Intent intent;

                        // Types 4 and 5 share the title, text and link from
                        // MainApplication.proParse and differ only in the second argument to
                        // shareWebpageToWeChat, 0 for type 4 and 1 for type 5; both set
                        // AppUtil.shareFlag first.
                        if (item.type == 4) {
                            AppUtil.shareFlag = true;
                            GetProParse proParse = MainApplication.proParse;
                            AppUtil.shareWebpageToWeChat(getActivity(), 0, proParse.share_title, proParse.share_content, proParse.share_url);
                        } else if (item.type == 5) {
                            AppUtil.shareFlag = true;
                            GetProParse proParse = MainApplication.proParse;
                            AppUtil.shareWebpageToWeChat(getActivity(), 1, proParse.share_title, proParse.share_content, proParse.share_url);
                        } else if (item.type == 7) {
                            // Copies the share_url of the whole list held by jindouList, not a
                            // value from this row.
                            AppUtil.copyToClipboard(getActivity(), "" + viewModel.jindouList.getValue().share_url);
                            Toast.makeText(getActivity(), "已经复制，请粘贴给朋友", Toast.LENGTH_LONG).show();
                        } else if (item.type == 1) {
                            if (AppUtil.isLoggedIn(getActivity())) {
                                // The row's own item is passed to the reward video, and the list
                                // reloads only when the listener's onFinish runs.
                                AdManager.loadRewardVideo(item, getActivity(), new FinishListener() {
                                    @Override
                                    public void onFinish() {
                                        viewModel.loadJindouList();
                                    }
                                });
                            } else {
                                Toast.makeText(getActivity(), "登录后才能使用", Toast.LENGTH_LONG).show();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (item.type == 9) {
                            //掘金-签到
                            if (AppUtil.isLoggedIn(getActivity())) {
                                // Sign-in sends the task type, which is always 9 on this branch,
                                // and expects a Common_parse result.
                                Map<String, String> params = new HashMap<>();
                                params.put("type", "" + item.type);
                                ApiClient api = new ApiClient(new ResultCallback() {
                                    @Override
                                    public void onResult(Object result) {
                                        Common_parse parse = (Common_parse) result;
                                        // A non-empty message is shown as a toast, and a non-empty
                                        // content also opens a two-button dialog; either, both or
                                        // neither may appear.
                                        if (parse.message != null && parse.message.length() > 0) {
                                            Toast.makeText(getActivity(), parse.message, Toast.LENGTH_LONG).show();
                                        }
                                        if (parse.content != null && parse.content.length() > 0) {
                                            DialogDIY dialogInfo = new DialogDIY();
                                            dialogInfo.title = "恭喜您";
                                            dialogInfo.leftbtnstr = "豆豆抢红包";
                                            dialogInfo.rightbtnstr = "完整看视频双倍豆豆";
                                            dialogInfo.content = parse.content;

                                            dialogInfo.leftClick = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getActivity(), QiangHongbaoActivity.class);
                                                    startActivity(intent);
                                                }
                                            };
                                            dialogInfo.rightClick = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EarnJindouItem videoItem = new EarnJindouItem();
                                                    // The doubling video uses a new item of type -9 with
                                                    // an empty listener, so finishing it does not reload
                                                    // the list.
                                                    videoItem.type = -9;
                                                    AdManager.loadRewardVideo(videoItem, getActivity(), new FinishListener() {
                                                        @Override
                                                        public void onFinish() {

                                                        }
                                                    });
                                                }
                                            };
                                            DialogHelper.showDiyDialog(getActivity(), dialogInfo);
                                        }
                                        // The list reloads after every sign-in result, whatever
                                        // its errorcode, unlike the invite-code path, which
                                        // reloads only on errorcode 0.
                                        viewModel.loadJindouList();
                                    }
                                }, Common_parse.class);
                                // Endpoint and params are set before send; the result arrives in
                                // onResult above.
                                api.endpoint = "type_tojindou.php";
                                api.params = params;
                                api.send();
                            } else {
                                Toast.makeText(getActivity(), "登录后才能签到", Toast.LENGTH_LONG).show();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (item.type == 2) {
                            //掘金-填写邀请码
                            if (AppUtil.isLoggedIn(getActivity())) {
                                // Dialog type 1 is the code-entry form; only the right button's
                                // text and handler are set here.
                                DialogDIY dialogInfo = new DialogDIY();
                                dialogInfo.type = 1;
                                dialogInfo.rightbtnstr = "确认";

                                dialogInfo.rightClick = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The code is read from the clicked view's tag, so the
                                        // dialog must store the entered text there before calling
                                        // this handler.
                                        String invitecode = (String) v.getTag();
                                        Map<String, String> params = new HashMap<>();
                                        params.put("invitecode", "" + invitecode);
                                        ApiClient api = new ApiClient(new ResultCallback() {
                                            @Override
                                            public void onResult(Object result) {
                                                Common_parse parse = (Common_parse) result;
                                                if (parse.message != null && parse.message.length() > 0) {
                                                    Toast.makeText(getActivity(), parse.message, Toast.LENGTH_LONG).show();
                                                }

                                                // Success content opens a follow-up dialog centred
                                                // both ways; its right button plays a video for a
                                                // new type-1 item and reloads the list when it
                                                // finishes.
                                                if (parse.content != null && parse.content.length() > 0) {
                                                    DialogDIY dialogInfo = new DialogDIY();
                                                    dialogInfo.leftbtnstr = "豆豆抢红包";
                                                    dialogInfo.rightbtnstr = "完整看视频赚豆豆";
                                                    dialogInfo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                                                    dialogInfo.content = parse.content;

                                                    dialogInfo.leftClick = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(getActivity(), QiangHongbaoActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    };
                                                    dialogInfo.rightClick = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            EarnJindouItem videoItem = new EarnJindouItem();
                                                            videoItem.type = 1;
                                                            AdManager.loadRewardVideo(videoItem, getActivity(), new FinishListener() {
                                                                @Override
                                                                public void onFinish() {
                                                                    viewModel.loadJindouList();
                                                                }
                                                            });
                                                        }
                                                    };
                                                    DialogHelper.showDiyDialog(getActivity(), dialogInfo);
                                                }

                                                // Only errorcode 0 reloads the list, so a rejected
                                                // code leaves the rows as they were.
                                                if (parse.errorcode == 0) {
                                                    viewModel.loadJindouList();
                                                }
                                                return;
                                            }
                                        }, Common_parse.class);

                                        // Same request pattern as sign-in, with the entered code
                                        // as the only parameter.
                                        api.endpoint = "submit_invitecode.php";
                                        api.params = params;
                                        api.send();
                                    }
                                };
                                DialogHelper.showDiyDialog(getActivity(), dialogInfo);
                            } else {
                                Toast.makeText(getActivity(), "登录后才能填写", Toast.LENGTH_LONG).show();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (item.type == 13) {
                            // Type 13 has no isLoggedIn check of its own; only requireLogin above
                            // guards it.
                            intent = new Intent(getActivity(), Invite_Earn_Jindou_Activity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        // 设置下拉刷新回调
        SwipeRefreshLayout.OnRefreshListener refreshCallback = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh result returns through the jindouList observer like any other reload,
                // so it keeps the current scroll position.
                viewModel.loadJindouList();
            }
        };
        listView.refreshCallback = refreshCallback;

        // 不设置加载更多回调
        listView.loadMoreListener = null;

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 页面退出前，保存滚动位置
        viewModel.scrollOffset = binding.listView.getScrollPosition();
    }

    // 每次显示时重新加载数据
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from a share, a video or another activity
        // refreshes the rows.
        viewModel.loadJindouList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static timer outlives the view, so it is cancelled here; otherwise it would keep
        // writing to a detached button and trigger a reload when it finishes.
        binding = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
