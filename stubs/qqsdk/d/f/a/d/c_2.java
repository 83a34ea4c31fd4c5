// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); sharing to a QQ friend.
package d.f.a.d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import d.f.b.f.h_2;

public class c_2 {
	private final d.f.a.b.b_2 a_4;

	public c_2(d.f.a.b.b_2 token) {
		a_4 = token;
	}

	/** Checks the bundle, then opens QQ's share page, or the download dialog when QQ 4.2.0+ is missing. */
	public void f(Activity activity, Bundle params, d.f.c.a listener) {
		String title = params.getString("title");
		String targetUrl = params.getString("targetUrl");
		int type = params.getInt("req_type", 1);
		if (type == 1 && !h_2.y(targetUrl)) {
			listener.a(new d.f.c.d_2(-5, "targetUrl有误", null));
			return;
		}
		if (type == 1 && h_2.s(title)) {
			listener.a(new d.f.c.d_2(-6, "title不能为空!", null));
			return;
		}
		if (h_2.w(activity, "4.2.0")) {
			new d.f.b.a(activity, "", new d_2(a_4).a(""), listener, a_4).show();
			return;
		}
		StringBuilder url = new StringBuilder("mqqapi://share/to_fri?src_type=app&version=1&file_type=news&share_id=" + a_4.b);
		String[][] values = {{"title", title}, {"description", params.getString("summary")}, {"url", targetUrl},
				{"image_url", params.getString("imageUrl")}, {"file_data", params.getString("imageLocalUrl")},
				{"app_name", params.getString("appName")}, {"req_type", String.valueOf(type)},
				{"cflag", String.valueOf(params.getInt("cflag", 0))}};
		for (String[] kv : values) {
			if (!h_2.s(kv[1])) {
				url.append("&" + kv[0] + "=" + Base64.encodeToString(h_2.A(kv[1]), Base64.NO_WRAP));
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
		intent.setPackage("com.tencent.mobileqq");
		intent.putExtra("pkg_name", activity.getPackageName());
		d.f.a.c.c_2.a().c(10103, listener);
		activity.startActivityForResult(intent, 10103);
	}
}
