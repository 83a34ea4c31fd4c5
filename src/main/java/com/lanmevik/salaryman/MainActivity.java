/*
 * Shows one fragment in push_container per bottom-navigation item, chosen in showTab. On creation
 * it also requests new-version info and share settings. Each resume asks for the unread count for
 * the badge. If MainApplication.loginChanged is set, a resume also clears the flag and rebuilds
 * the current tab.
 */
package com.lanmevik.salaryman;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.parse.GetProParse;
import com.lanmevik.salaryman.parse.NewVersionParse;
import com.lanmevik.salaryman.ui.earndoudou.EarnDoudouFragment;
import com.lanmevik.salaryman.ui.my.MyFragment;

import app.callbacks.MainShareUrlCallback;
import app.callbacks.MainVersionCallback;
import app.callbacks.MenuBadgeCallback;
import app.net.ApiClient;
import app.ui.binding.MainNavBinding;
import app.ui.qiuzhu.QiuZhuZiYuanFragment;

/**
 * Main screen: bottom navigation of 求助, 资源, 赚豆豆 and 我的 (which carries the unread badge).
 */
public class MainActivity extends AppCompatActivity {
    public MainNavBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Builds MainNavBinding from five views found by id. The arguments must follow the order
        // of its constructor.
        binding = new MainNavBinding(findViewById(R.id.main_root), findViewById(R.id.push_container),
                findViewById(R.id.icon_left), findViewById(R.id.bottom_nav), findViewById(R.id.icon_right));
        binding.bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId());
                // Returning true shows the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the fragment already shown, so the first
        // tab is built only on a fresh start.
        if (savedInstanceState == null) {
            showTab(binding.bottomNav.getSelectedItemId());
        }

        // 检查新版本
        ApiClient version = new ApiClient(new MainVersionCallback(this), NewVersionParse.class);
        version.endpoint = "get_new_version.php";
        version.send();

        ApiClient share = new ApiClient(new MainShareUrlCallback(this), GetProParse.class);
        share.endpoint = "get_pro.php";
        share.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未读消息数，显示在「我的」上
        ApiClient unread = new ApiClient(new MenuBadgeCallback(this), Common_parse.class);
        unread.endpoint = "get_num_my_unread.php";
        unread.send();
        // 登录或退出后，当前页签按新用户重新显示
        if (MainApplication.loginChanged) {
            // Cleared before showTab, so each login change triggers exactly one rebuild.
            MainApplication.loginChanged = false;
            showTab(binding.bottomNav.getSelectedItemId());
        }
    }

    /**
     * QiuZhuZiYuanFragment serves both list tabs, with its second argument set to 0 or 1. Any
     * other id falls through to MyFragment. replace discards the previous fragment, so every
     * switch builds a fresh one.
     */
    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_qiuzhu) {
            fragment = QiuZhuZiYuanFragment.newInstance(0, 0);
        } else if (itemId == R.id.nav_ziyuan) {
            fragment = QiuZhuZiYuanFragment.newInstance(0, 1);
        } else if (itemId == R.id.nav_earn) {
            fragment = new EarnDoudouFragment();
        } else {
            fragment = new MyFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.push_container, fragment).commit();
    }
}
