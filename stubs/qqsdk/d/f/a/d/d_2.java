// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); sharing to Qzone.
package d.f.a.d;

import android.app.Activity;
import android.content.Intent;

import d.e.a.b.a;

public class d_2 {
	public final d.f.a.b.b_2 a_4;
	/** Share type as reported ("1" or "2"). */
	public String b;
	/** Whether targetUrl is checked. */
	public boolean c;
	/** Whether title is checked. */
	public boolean d;

	public d_2(d.f.a.b.b_2 token) {
		a_4 = token;
	}

	/** Whether some activity can handle the intent. */
	public boolean d(Intent intent) {
		return !a.c().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public void c(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public void b(Activity activity, int requestCode, Intent intent, boolean newTask) {
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c(activity, intent, requestCode);
	}

	/** The page to download QQ from, with an optional path under it. */
	public String a(String path) {
		return "https://im.qq.com/" + (path == null ? "" : path);
	}
}
