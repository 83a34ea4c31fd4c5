// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); app version helpers.
package d.f.b.f;

import android.app.Activity;
import android.content.pm.PackageManager;

public class f_2 {
	/** Version name of an installed package, or null when it is not installed. */
	public static String c(Activity activity, String pkg) {
		try {
			return activity.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Compares dotted versions part by part; null counts as lower than any version. */
	public static int a(String v1, String v2) {
		if (v1 == null || v2 == null) {
			return v1 == v2 ? 0 : (v1 == null ? -1 : 1);
		}
		String[] p1 = v1.split("\\."), p2 = v2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			int n1 = i < p1.length ? parse(p1[i]) : 0, n2 = i < p2.length ? parse(p2[i]) : 0;
			if (n1 != n2) {
				return n1 < n2 ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String part) {
		String digits = part.replaceAll("\\D.*", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
