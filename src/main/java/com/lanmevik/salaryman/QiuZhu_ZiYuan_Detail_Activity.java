/*
 * Reads id and type_busi from the launching intent and sets the title from type_busi. It then
 * requests the post from get_qiuzhu_ziyuan_detail.php and, when the reply arrives, fills in the
 * title, author, time, content and icon.
 */
package com.lanmevik.salaryman;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanmevik.salaryman.parse.QiuZhu_Item;

import app.ads.DialogHelper;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.share.AppUtil;

import java.util.HashMap;

/**
 * One 求助 (type_busi 0) or 资源 (1) post, named by the extras "id" and "type_busi".
 */
public class QiuZhu_ZiYuan_Detail_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiuzhu_ziyuan_detail);
        // Missing extras default to 0, so an intent without them requests id 0 as a type 0 post.
        int typeBusi = getIntent().getIntExtra("type_busi", 0);
        ((TextView) findViewById(R.id.title)).setText(typeBusi == 0 ? "求助详情" : "资源详情");
        DialogHelper.setStatusBarStyle(this);

        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns the int extra into text, so 42 becomes "42".
        params.put("id", "" + getIntent().getIntExtra("id", 0));
        params.put("type_busi", "" + typeBusi);
        ApiClient api = new ApiClient(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                QiuZhu_Item item = (QiuZhu_Item) data;
                if (item.message != null && item.message.length() > 0) {
                    Toast.makeText(QiuZhu_ZiYuan_Detail_Activity.this, item.message, Toast.LENGTH_LONG).show();
                }
                // A nonzero errorcode leaves the views as inflated. The message toast above is
                // then the only feedback.
                if (item.errorcode != 0) {
                    return;
                }
                ((TextView) findViewById(R.id.detail_title)).setText(item.title);
                ((TextView) findViewById(R.id.detail_username)).setText(item.username);
                ((TextView) findViewById(R.id.detail_time)).setText(item.createtime);
                ((TextView) findViewById(R.id.detail_content)).setText(item.content);
                // Like the list rows, icon is a path under the server's /salaryman/.
                Glide.with(QiuZhu_ZiYuan_Detail_Activity.this).load(AppUtil.getServer(QiuZhu_ZiYuan_Detail_Activity.this)
                        + "/salaryman/" + item.icon).into((ImageView) findViewById(R.id.detail_icon));
            }
        }, QiuZhu_Item.class);
        api.endpoint = "get_qiuzhu_ziyuan_detail.php";
        // Replaces ApiClient's params map with the one built above.
        api.params = params;
        api.send();
    }

    public void onBackClick(View v) {
        finish();
    }
}
