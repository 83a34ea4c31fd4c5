// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); its logger.
package d.f.b.e;

import android.util.Log;

public class a {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}

	public static void g(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void h(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.w(tag, msg);
	}
}
