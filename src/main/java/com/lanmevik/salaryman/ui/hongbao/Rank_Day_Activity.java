/*
 * Sets up the rank screen, with the list itself held in a RankDayFragment. The prize link reads
 * the static rank_prize_url at click time, so it opens whatever address the latest rank reply left
 * there.
 */
package com.lanmevik.salaryman.ui.hongbao;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevik.salaryman.R;

import app.ads.DialogHelper;
import app.share.AppUtil;
import app.ui.hongbao.RankDayFragment;

/**
 * Today's red-packet rank: the header shows my own row, RankDayFragment lists the rank below it
 * and fills the header from each reply.
 */
public class Rank_Day_Activity extends AppCompatActivity {

    /** Address of the rank prize page, from the latest rank reply. */
    public static String rank_prize_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_day);
        DialogHelper.setStatusBarStyle(this);
        findViewById(R.id.prize_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openWebPage(Rank_Day_Activity.this, "奖励说明", rank_prize_url);
            }
        });
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a second list.
        if (savedInstanceState == null) {
            // type 0 is today's rank
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rank_container, new RankDayFragment(0))
                    .commit();
        }
    }
}
