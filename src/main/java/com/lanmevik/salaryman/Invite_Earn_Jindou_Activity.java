/*
 * Hosts InviteListFragment in type 0 under a fixed title, with a back handler bound from the
 * layout.
 */
package com.lanmevik.salaryman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.DialogHelper;
import app.ui.invite.InviteListFragment;

/**
 * The invite records: the friends who entered this user's invite code (InviteListFragment type 0).
 */
public class Invite_Earn_Jindou_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_earn_jindou);
        ((TextView) findViewById(R.id.title)).setText("邀请好友");
        DialogHelper.setStatusBarStyle(this);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.invite_container, new InviteListFragment(0)).commit();
        }
    }

    public void onBackClick(View v) {
        finish();
    }
}
