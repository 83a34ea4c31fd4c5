// Stand-in for the Pangle ad test tool's rit detail screen (com.bytedance.tools, not served); shows the rit of the "rit_info" extra and previews it in the chosen size.
package com.bytedance.tools.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.detail.RitCheckedListener;
import app.ui.detail.RitClearListener;
import app.ui.detail.RitRefreshListener;

public class ToolRitDetailActivity extends AppCompatActivity {
    /** The refresh button; a choice enables it. */
    public View f;
    /** The chosen option's view id, 0 for none. */
    public int m;
    public JSONObject rit;
    public RadioGroup group;
    public TextView choiceView;
    public TextView previewView;
    public Button clearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            rit = new JSONObject(getIntent().getStringExtra("rit_info"));
        } catch (JSONException e) {
            rit = new JSONObject();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ritView = new TextView(this);
        ritView.setText(rit.optString("ritId"));
        root.addView(ritView);
        group = new RadioGroup(this);
        String[] options = {"image " + rit.optInt("imgWidth") + "x" + rit.optInt("imgHeight"),
                "express " + rit.optInt("expressWidth") + "x" + rit.optInt("expressHeight"),
                "preview " + rit.optString("previewAid") + "/" + rit.optString("previewCid")};
        for (String option : options) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(option);
            group.addView(button);
        }
        group.setOnCheckedChangeListener(new RitCheckedListener(this));
        root.addView(group);
        choiceView = new TextView(this);
        root.addView(choiceView);
        clearView = new Button(this);
        clearView.setText("Clear");
        clearView.setOnClickListener(new RitClearListener(this));
        root.addView(clearView);
        f = new Button(this);
        ((Button) f).setText("Refresh");
        f.setEnabled(false);
        f.setOnClickListener(new RitRefreshListener(this));
        root.addView(f);
        previewView = new TextView(this);
        root.addView(previewView);
        setContentView(root);
    }

    /** Re-shows the preview for the current choice m; none when m is 0. */
    public static void a(ToolRitDetailActivity activity) {
        activity.previewView.setText(activity.m == 0 ? "" : activity.rit.optString("ritId") + " "
                + ((RadioButton) activity.findViewById(activity.m)).getText() + " x" + activity.rit.optInt("adCount"));
    }

    /** Applies choice id: shows it, or with -1 clears the choice. */
    public static void b(ToolRitDetailActivity activity, int id) {
        if (id == -1) {
            activity.group.clearCheck();
            activity.choiceView.setText("");
        } else {
            activity.choiceView.setText(((RadioButton) activity.findViewById(id)).getText());
        }
    }
}
