// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); the application context and its cache folders.
package d.e.a.b;

import android.content.Context;
import java.io.File;

public class a {
	/** Set by d.f.c.c_2.c (createInstance). */
	public static Context context;

	public static Context c() {
		return context;
	}

	/** A folder of that name in the external cache, or null when there is none. */
	public static File f(String name) {
		File dir = context == null ? null : context.getExternalCacheDir();
		if (dir == null) {
			return null;
		}
		File folder = new File(dir, name);
		return folder.isDirectory() || folder.mkdirs() ? folder : null;
	}
}
