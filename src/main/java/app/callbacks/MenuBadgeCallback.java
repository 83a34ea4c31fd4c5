package app.callbacks;

import android.graphics.Color;

import app.net.ResultCallback;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.lanmevik.salaryman.MainActivity;
import com.lanmevik.salaryman.parse.Common_parse;

public class MenuBadgeCallback implements ResultCallback {
    public final MainActivity activity;
    public MenuBadgeCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        Common_parse cp = (Common_parse) result;
        // 修改小红点数目
        BottomNavigationView bv = activity.binding.bottomNav;
        int pos = bv.getMenu().getItem(3).getItemId(); // 根据Item id获取对应的Item(小红点就是show到它的上面)
        BadgeDrawable badge = bv.getOrCreateBadge(pos);

        badge.setBackgroundColor(Color.parseColor("#FA3C3F"));
        if (cp.num_my_unread > 0) {
            badge.setVisible(true);
            badge.setNumber(cp.num_my_unread);
        }
        else {
            // Hide the badge.
            badge.clearNumber();
            badge.setVisible(false);
        }
    }
}
