/*
 * Builds the personal page: it inflates fragment_my, binds it through MyBinding and fills it from
 * a MyDataViewModel that is shared with the host activity. onResume asks the view model to reload,
 * and the LiveData observer then writes each result into the name, invite code, balance texts,
 * message badge and avatar. Most buttons open another activity. The withdraw and earn buttons
 * instead show DialogHelper dialogs whose callbacks call loadMyData again. binding exists only
 * between onCreateView and onDestroyView.
 */
package com.lanmevik.salaryman.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanmevik.salaryman.My_QiuZhu_ZiYuan_Activity;
import com.lanmevik.salaryman.R;
import com.lanmevik.salaryman.SettingsActivity;
import com.lanmevik.salaryman.parse.GetMyDataParse;
import com.lanmevik.salaryman.ui.dagongzai.MyQiuzhiActivity;
import com.lanmevik.salaryman.ui.hongbao.QiangHongbaoActivity;
import com.lanmevik.salaryman.ui.jobs.MySubmitJobActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;

import app.ads.AdManager;
import app.ads.DialogHelper;
import app.main.core.binding.MyBinding;
import app.callback.FinishListener;
import app.share.AppUtil;
import app.ui.mydata.MyDataViewModel;

public class MyFragment extends Fragment {

    /**
     * Comes from the activity's ViewModelProvider, so every fragment of the same activity gets the
     * same instance and the same data.
     */
    public MyDataViewModel viewModel;
    public String logTag = "MyFragment";

    /**
     * Holds this fragment's views from onCreateView until onDestroyView clears it. The fragment
     * object can outlive its view.
     */
    public MyBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(logTag, "onCreateView>" + toString());

        FragmentActivity activity = getActivity();
        // Scoping to the activity rather than to the fragment keeps the loaded data when this
        // fragment's view is destroyed and rebuilt.
        viewModel = new ViewModelProvider(activity).get(MyDataViewModel.class);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        binding = MyBinding.bind(rootView);

        String advs = AppUtil.getSetting(getActivity(), "advs");
        // The five money-related entries stay visible only when the "advs" setting holds something
        // other than null, empty or "0". For example, "1" keeps them shown and "0" hides them all.
        if (advs == null || advs.length() == 0 || advs.equals("0") || advs.equals("")) {
            binding.withdrawText.setVisibility(View.GONE);  // 提现
            binding.qiangHongbaoText.setVisibility(View.GONE);  // 拼手气
            binding.hongbaoText.setVisibility(View.GONE);  // 余额
            binding.tiKuanText.setVisibility(View.GONE);  // 提款红包
            binding.earnJindouText.setVisibility(View.GONE);  // 赚豆豆
        }

        // Using the view lifecycle owner means the observer is dropped when the view is destroyed,
        // so it never writes into a binding that has been cleared.
        viewModel.data.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object value) {
                GetMyDataParse data = (GetMyDataParse)value;
                // This is a static field on DialogHelper, so any later invite dialog uses the
                // share_url from the most recent load.
                DialogHelper.inviteUrl = data.share_url;
                binding.usernameText.setText(data.username);
                binding.inviteCodeText.setText(data.invitecode);
                binding.jindouText.setText(data.jindou);
                binding.hongbaoText.setText(data.hongbao);

                Log.i(logTag, "setDataToView>" + MyFragment.this.toString());

                // A new badge is built on every update, and the foreground is replaced each time,
                // so the previous badge does not stay on screen.
                BadgeDrawable badge = BadgeDrawable.create(getActivity());
                badge.setBackgroundColor(Color.parseColor("#FA3C3F"));
                // A count above zero shows it, so num_mymsg = 3 draws a badge reading 3. Zero or a
                // negative count removes the foreground entirely.
                if (data.num_mymsg > 0) {
                    badge.setVisible(true);
                    badge.setNumber(data.num_mymsg);
                    badge.setBadgeTextColor(Color.WHITE);
                    // This anchors the badge to msgText inside msgLayout, which is where the
                    // foreground is drawn.
                    badge.updateBadgeCoordinates(binding.msgText, binding.msgLayout);
                    binding.msgLayout.setForeground(badge);
                } else {
                    badge.clearNumber();
                    badge.setVisible(false);
                    binding.msgLayout.setForeground(null);
                }

                // The image address is the server setting plus "/salaryman/" plus the relative
                // icon path from the reply.
                Glide.with(getActivity()).load(AppUtil.getServer(getActivity()) + "/salaryman/" + data.icon).into(binding.iconImage);
            }
        });

        binding.qiuZhuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {               // 我的求助
                Intent intent = new Intent();
                // The same activity serves two lists. type_busi 0 here and 1 in the ziYuanText
                // handler choose which one it shows.
                intent.putExtra("type_busi", 0);
                intent.setClass(getActivity(), My_QiuZhu_ZiYuan_Activity.class);
                startActivity(intent);
            }
        });
        binding.jindouDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 我的豆豆
                Intent intent = new Intent(getActivity(), MyJindouMingxiActivity.class);
                startActivity(intent);
            }
        });
        binding.ziYuanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 我的资源
                Intent intent = new Intent();
                intent.putExtra("type_busi", 1);
                intent.setClass(getActivity(), My_QiuZhu_ZiYuan_Activity.class);
                startActivity(intent);
            }
        });
        binding.qiuZhiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 我的求职
                Intent intent = new Intent(getActivity(), MyQiuzhiActivity.class);
                startActivity(intent);
            }
        });
        binding.submitJobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 我的招聘
                Intent intent = new Intent(getActivity(), MySubmitJobActivity.class);
                startActivity(intent);
            }
        });
        binding.tiKuanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 我的提款
                Intent intent = new Intent(getActivity(), MyTiKuanActivity.class);
                startActivity(intent);
            }
        });
        binding.settingsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                // 设置
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
        });

        binding.qiangHongbaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {            //  拼手气抢红包
                Intent intent = new Intent(getActivity(), QiangHongbaoActivity.class);
                startActivity(intent);
            }
        });
        binding.withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {           // 提现
                // getValue() is null before the first result arrives; the tap then does nothing.
                if (viewModel.data.getValue() == null) return;
                // Passes the last loaded hongbao_yue. The callback reloads the page data so the
                // balances reflect the withdrawal.
                DialogHelper.showWithdrawDialog(getActivity(), viewModel.data.getValue().hongbao_yue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.loadMyData();
                    }
                });
            }
        });
        binding.earnJindouText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   // 赚豆豆
                // The FinishListener reloads the page data when the earn dialog reports it is
                // done, so the new jindou count is shown.
                DialogHelper.showEarnJindouDialog(getActivity(), new FinishListener() {
                    @Override
                    public void onFinish() {
                        viewModel.loadMyData();
                    }
                });
            }
        });
        binding.copyInviteText.setOnClickListener(new View.OnClickListener() {    // 复制邀请码
            @Override
            public void onClick(View view) {
                // Like the withdraw button, this reads the last loaded value and does nothing
                // before there is one.
                if (viewModel.data.getValue() == null) return;
                AppUtil.copyToClipboard(getActivity(), viewModel.data.getValue().invitecode);
                Toast.makeText(getActivity(), "已经复制，请粘贴给朋友", Toast.LENGTH_LONG).show();
            }
        });

        // 进入我的消息
        View.OnClickListener clickMsg = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyMsgActivity.class);
                startActivity(intent);
            }
        };
        // The same listener goes on the layout and on its text, so a tap on either one opens the
        // message list.
        binding.msgLayout.setOnClickListener(clickMsg);
        binding.msgText.setOnClickListener(clickMsg);

        // 显示广告
        AdManager.loadFeedAdOnce(getActivity(), binding.adContainer, null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(logTag, "onDestroyView>" + toString());
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(logTag, "onResume>" + toString());
        // This reloads on every resume, including the return from any activity opened here, and
        // the observer then refreshes the view.
        viewModel.loadMyData();
    }
}
