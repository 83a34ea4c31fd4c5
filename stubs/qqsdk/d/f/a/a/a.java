// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); its usage statistics.
package d.f.a.a;

import android.content.Context;

public class a {
	public static void a(Context context, d.f.a.b.b_2 token, String key, String value) {
		d.f.b.e.a.g("openSDK_LOG.Stat", key + "=" + value + ", appid=" + token.b + ", pkg=" + context.getPackageName());
	}
}
