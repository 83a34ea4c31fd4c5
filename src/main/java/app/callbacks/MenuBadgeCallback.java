package app.callbacks;

import android.graphics.Color;

import app.net.ResultCallback;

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
        d.e.a.b.u.e_2 bv = activity.binding.navView;
        int pos = bv.getMenu().getItem(3).getItemId(); // 根据Item id获取对应的Item(小红点就是show到它的上面)
        d.e.a.b.u.c_2 mv = bv.b;

        mv.e(pos);
        d.e.a.b.e.a badge = mv.s.get(pos);
        if (badge == null) {
            badge = d.e.a.b.e.a.b(mv.getContext());
            mv.s.put(pos, badge);
        }
        mv.e(pos);
        d.e.a.b.u.a ma[] = mv.h;
        d.e.a.b.u.a ta = null;
        if (ma != null) {
            for (d.e.a.b.u.a td : ma) {
                if (td.getId() == pos) {
                    ta = td;
                    break;
                }
            }
        }
        if (ta != null) {
            ta.setBadge(badge);
        }

        badge.h(Color.parseColor("#FA3C3F"));
        if (cp.num_my_unread > 0) {
            badge.m(true);
            badge.l(cp.num_my_unread);
        }
        else {
            // Hide the badge.
            badge.h.d_4 = -1;
            badge.invalidateSelf();
            badge.m(false);
        }
    }
}
