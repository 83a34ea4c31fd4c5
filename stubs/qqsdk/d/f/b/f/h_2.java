// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); its general helpers.
package d.f.b.f;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class h_2 {
	/** The app's label, or null when it has none. */
	public static String c(Activity activity) {
		CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
		return label == null ? null : label.toString();
	}

	public static boolean s(String text) {
		return text == null || text.length() == 0;
	}

	/** Whether external storage is mounted. */
	public static boolean h() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Whether the installed QQ is older than the version (or not installed). */
	public static boolean w(Activity activity, String version) {
		return f_2.a(f_2.c(activity, "com.tencent.mobileqq"), version) < 0;
	}

	public static boolean y(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	/** Whether the path names an existing local file. */
	public static boolean z(String path) {
		return !s(path) && new File(path).isFile();
	}

	/** Cuts text to max characters (or bytes in charset, when given), adding suffix if it was cut. */
	public static String d(String text, int max, String charset, String suffix) {
		if (s(text)) {
			return text;
		}
		String out = text;
		try {
			while (out.length() > 0 && (charset == null ? out.length() : out.getBytes(charset).length) > max) {
				out = out.substring(0, out.length() - 1);
			}
		} catch (UnsupportedEncodingException e) {
			return text;
		}
		return out.length() < text.length() && suffix != null ? out + suffix : out;
	}

	public static byte[] A(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** Whether the path lies in the app's own internal or external data directory. */
	public static boolean D(String path) {
		Context context = d.e.a.b.a.c();
		File ext = context.getExternalFilesDir(null);
		return path != null && (path.startsWith(context.getFilesDir().getParent())
				|| ext != null && path.startsWith(ext.getParent()));
	}

	/** Whether the app may write external storage. */
	public static boolean o() {
		return d.e.a.b.a.c().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}

	/** Copies a file, making the target's folders; false when it fails. */
	public static boolean n(String from, String to) {
		try {
			File target = new File(to);
			target.getParentFile().mkdirs();
			Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			d.f.b.e.a.e("openSDK_LOG.Util", "copy file failed: " + from, e);
			return false;
		}
	}

	/** A Uri QQ can read for the file: a content Uri through the app id's FileProvider authorities if set. */
	public static Uri a(Activity activity, String appId, String path) {
		if (s(path)) {
			return null;
		}
		d.f.c.c_2 tencent = d.f.c.c_2.instances.get(appId);
		File file = new File(path);
		if (tencent == null || s(tencent.c_4)) {
			return Uri.fromFile(file);
		}
		return FileProvider.getUriForFile(activity, tencent.c_4, file);
	}
}
