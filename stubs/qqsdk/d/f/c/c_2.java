// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); the entry object for one app id.
package d.f.c;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class c_2 {
	/** One instance per app id; d.f.b.f.h_2 reads the authorities from here. */
	public static final Map<String, c_2> instances = new HashMap<String, c_2>();

	/** FileProvider authorities for files handed to QQ. */
	public String c_4;
	public final Auth b_4;

	public static class Auth {
		public final d.f.a.b.b_2 a_4;

		Auth(d.f.a.b.b_2 token) {
			a_4 = token;
		}
	}

	private c_2(String appId) {
		b_4 = new Auth(new d.f.a.b.b_2(appId));
	}

	public static c_2 c(String appId, Context context) {
		if (d.f.b.f.h_2.s(appId) || context == null) {
			return null;
		}
		d.e.a.b.a.context = context.getApplicationContext();
		c_2 tencent = instances.get(appId);
		if (tencent == null) {
			tencent = new c_2(appId);
			instances.put(appId, tencent);
		}
		return tencent;
	}

	/** Logs an API call with its key/value pairs. */
	public static void a(String api, Object... keyValues) {
		d.f.b.e.a.g("openSDK_LOG.Tencent", "api " + api + " " + Arrays.toString(keyValues));
	}
}
