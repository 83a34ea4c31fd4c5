/*
 * Holds a direct reference to every view of this screen, so the activity reads them as fields
 * instead of looking each one up. The constructor supplies and assigns every reference once.
 * Nothing here inflates, finds or checks views, so whoever builds the binding must pass each view
 * from the same inflated layout, with root as its top FrameLayout. getRoot returns that
 * FrameLayout to whatever attaches the screen, such as setContentView.
 */
package app.core.base.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmevik.salaryman.ui.commonview.MarqueeTextView;

/**
 * Views of the 抢红包 screen (layout activity_qiang_hongbao).
 */
public final class ActivityQiangHongbaoBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the single view a host attaches to show the whole screen.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView jindouText;
    @NonNull public final TextView shouqiButton;
    @NonNull public final TextView luckyRankButton;
    @NonNull public final TextView countdownText;
    @NonNull public final ImageView rulesIcon;
    @NonNull public final LinearLayout recordList;
    /**
     * A RadioGroup, so at most one of its radio buttons is checked at a time.
     */
    @NonNull public final RadioGroup amountGroup;
    @NonNull public final ImageView backButton;
    @NonNull public final TextView rankText;
    /**
     * Typed as a LinearLayout rather than a TextView, so its click target is the whole container.
     */
    @NonNull public final LinearLayout useSelectedButton;
    @NonNull public final TextView rulesText;
    @NonNull public final MarqueeTextView topMarquee;
    @NonNull public final MarqueeTextView bottomMarquee;
    @NonNull public final TextView remainingMoneyText;
    @NonNull public final ImageView tehongIcon;
    @NonNull public final TextView hongbaoText;
    @NonNull public final TextView grabButton;
    @NonNull public final TextView rankButton;
    @NonNull public final TextView tehongButton;
    @NonNull public final TextView checkinJindouText;
    @NonNull public final TextView checkinButton;
    @NonNull public final TextView tehongTequanText;
    @NonNull public final TextView tehongCountdownText;
    @NonNull public final TextView earnJindouButton;
    @NonNull public final TextView xiaoHongbaoButton;

    /**
     * Stores each argument in the field of the same name, except root, which becomes rootView.
     * Many parameters share the type TextView, so a swapped pair in a call still compiles but
     * binds the wrong views. Callers must follow the parameter order exactly.
     */
    public ActivityQiangHongbaoBinding(@NonNull FrameLayout root, @NonNull TextView jindouText,
            @NonNull TextView shouqiButton, @NonNull TextView luckyRankButton, @NonNull TextView countdownText,
            @NonNull ImageView rulesIcon, @NonNull LinearLayout recordList, @NonNull RadioGroup amountGroup,
            @NonNull ImageView backButton, @NonNull TextView rankText, @NonNull LinearLayout useSelectedButton,
            @NonNull TextView rulesText, @NonNull MarqueeTextView topMarquee, @NonNull MarqueeTextView bottomMarquee,
            @NonNull TextView remainingMoneyText, @NonNull ImageView tehongIcon, @NonNull TextView hongbaoText,
            @NonNull TextView grabButton, @NonNull TextView rankButton, @NonNull TextView tehongButton,
            @NonNull TextView checkinJindouText, @NonNull TextView checkinButton, @NonNull TextView tehongTequanText,
            @NonNull TextView tehongCountdownText, @NonNull TextView earnJindouButton,
            @NonNull TextView xiaoHongbaoButton) {
        this.rootView = root;
        this.jindouText = jindouText;
        this.shouqiButton = shouqiButton;
        this.luckyRankButton = luckyRankButton;
        this.countdownText = countdownText;
        this.rulesIcon = rulesIcon;
        this.recordList = recordList;
        this.amountGroup = amountGroup;
        this.backButton = backButton;
        this.rankText = rankText;
        this.useSelectedButton = useSelectedButton;
        this.rulesText = rulesText;
        this.topMarquee = topMarquee;
        this.bottomMarquee = bottomMarquee;
        this.remainingMoneyText = remainingMoneyText;
        this.tehongIcon = tehongIcon;
        this.hongbaoText = hongbaoText;
        this.grabButton = grabButton;
        this.rankButton = rankButton;
        this.tehongButton = tehongButton;
        this.checkinJindouText = checkinJindouText;
        this.checkinButton = checkinButton;
        this.tehongTequanText = tehongTequanText;
        this.tehongCountdownText = tehongCountdownText;
        this.earnJindouButton = earnJindouButton;
        this.xiaoHongbaoButton = xiaoHongbaoButton;
    }

    /**
     * Implements ViewBinding by returning the FrameLayout passed as root.
     */
    @Override @NonNull public View getRoot() { return rootView; }
}
