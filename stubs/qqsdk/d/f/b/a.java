// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); the dialog asking to download QQ.
package d.f.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class a extends AlertDialog {
	public a(final Activity activity, String title, final String url, final d.f.c.a listener, d.f.a.b.b_2 token) {
		super(activity);
		setTitle(d.f.b.f.h_2.s(title) ? "提示" : title);
		setMessage("分享需要安装手机QQ，是否前往下载？");
		setButton(BUTTON_POSITIVE, "下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		d.f.b.e.a.g("openSDK_LOG.TDialog", "download dialog for appid " + token.b + ": " + url);
	}
}
