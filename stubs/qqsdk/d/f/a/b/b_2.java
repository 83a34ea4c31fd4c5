// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); the app id and the signed-in user's open id.
package d.f.a.b;

public class b_2 {
	public final String b;
	/** The open id; null until a sign-in sets it. */
	public String d_4;

	public b_2(String appId) {
		b = appId;
	}

	public String f() {
		return d_4;
	}
}
