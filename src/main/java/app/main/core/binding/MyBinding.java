/*
 * Finds the views of this page by resource id once, at construction, and keeps them in final
 * fields so the fragment can use them without searching again. bind is the static entry point and
 * simply wraps the constructor. The root must be a ScrollView, and each id must be present
 * somewhere under it for its field to be filled.
 */
package app.main.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmevik.salaryman.R;

/**
 * Binding of fragment_my (MyFragment): the views found by their ids.
 */
public final class MyBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final TextView withdrawText;
    @NonNull public final TextView qiangHongbaoText;
    @NonNull public final TextView hongbaoText;
    @NonNull public final TextView tiKuanText;
    @NonNull public final TextView earnJindouText;
    @NonNull public final TextView usernameText;
    @NonNull public final TextView inviteCodeText;
    @NonNull public final TextView jindouText;
    @NonNull public final TextView msgText;
    @NonNull public final FrameLayout msgLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView qiuZhuText;
    @NonNull public final TextView jindouDetailText;
    @NonNull public final TextView ziYuanText;
    @NonNull public final TextView qiuZhiText;
    @NonNull public final TextView submitJobText;
    @NonNull public final TextView settingsText;
    @NonNull public final TextView copyInviteText;
    @NonNull public final FrameLayout adContainer;

    /**
     * The cast throws ClassCastException if root is not a ScrollView. Each lookup searches root's
     * whole subtree and takes the first match, so every id must be unique there to reach the
     * intended view.
     */
    public MyBinding(@NonNull View root) {
        rootView = (ScrollView) root;
        withdrawText = root.findViewById(R.id.withdraw_text);
        qiangHongbaoText = root.findViewById(R.id.qiang_hongbao_text);
        hongbaoText = root.findViewById(R.id.hongbao_text);
        tiKuanText = root.findViewById(R.id.ti_kuan_text);
        earnJindouText = root.findViewById(R.id.earn_jindou_text);
        usernameText = root.findViewById(R.id.username_text);
        inviteCodeText = root.findViewById(R.id.invite_code_text);
        jindouText = root.findViewById(R.id.jindou_text);
        msgText = root.findViewById(R.id.msg_text);
        msgLayout = root.findViewById(R.id.msg_layout);
        iconImage = root.findViewById(R.id.icon_image);
        qiuZhuText = root.findViewById(R.id.qiu_zhu_text);
        jindouDetailText = root.findViewById(R.id.jindou_detail_text);
        ziYuanText = root.findViewById(R.id.zi_yuan_text);
        qiuZhiText = root.findViewById(R.id.qiu_zhi_text);
        submitJobText = root.findViewById(R.id.submit_job_text);
        settingsText = root.findViewById(R.id.settings_text);
        copyInviteText = root.findViewById(R.id.copy_invite_text);
        adContainer = root.findViewById(R.id.ad_container);
    }

    /**
     * Returns the ScrollView passed in, as ViewBinding requires.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    /**
     * Mirrors the generated-binding factory shape but performs no inflation, so rootView must
     * already be inflated from the matching layout.
     */
    @NonNull
    public static MyBinding bind(@NonNull View rootView) {
        return new MyBinding(rootView);
    }
}
