/*
 * Options passed to DialogHelper.showDiyDialog. Callers fill only the fields they need;
 * JobListActivity sets two buttons and turns djs and adv off.
 */
package com.lanmevik.salaryman.parse;

import android.view.View;

public class DialogDIY {
    public String title, content, leftbtnstr, rightbtnstr, downbtnstr;
    public int gravity, type;
    // Unset, a dialog counts down, shows its close icon and ad, and each button dismisses it.
    public boolean djs = true, isShowClose = true, adv = true;
    public boolean leftClickDismiss = true, rightClickDismiss = true, downClickDismiss = true;
    public View.OnClickListener leftClick, rightClick, downClick;
}
