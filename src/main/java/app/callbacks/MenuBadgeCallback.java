/*
 * Sets the unread badge on the fourth bottom-navigation item from a Common_parse result. It shows
 * num_my_unread when that is positive and hides the badge otherwise.
 */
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
        Common_parse parse = (Common_parse) result;
        // 修改小红点数目
        BottomNavigationView bottomNav = activity.binding.bottomNav;
        // Index 3 is the fourth item, so the menu must hold at least four items.
        int itemId = bottomNav.getMenu().getItem(3).getItemId(); // 根据Item id获取对应的Item(小红点就是show到它的上面)
        // getOrCreateBadge returns the existing badge for this item, so repeated results update
        // one badge instead of adding new ones.
        BadgeDrawable badge = bottomNav.getOrCreateBadge(itemId);

        badge.setBackgroundColor(Color.parseColor("#FA3C3F"));
        // Zero and negative counts both hide it: 5 shows 5, while 0 clears the number and hides
        // the badge.
        if (parse.num_my_unread > 0) {
            badge.setVisible(true);
            badge.setNumber(parse.num_my_unread);
        }
        else {
            // Hide the badge.
            badge.clearNumber();
            badge.setVisible(false);
        }
    }
}
