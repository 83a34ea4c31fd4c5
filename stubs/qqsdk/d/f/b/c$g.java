// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); its report manager (counts and logs only).
package d.f.b;

public class c$g {
	private static final c$g instance = new c$g();
	private int count;

	public static c$g a() {
		return instance;
	}

	public synchronized void b(int result, String event, String code, String appId, String type, long time,
			int flag, int rate, String detail) {
		count++;
		d.f.b.e.a.g("openSDK_LOG.Report", "#" + count + " " + event + " result=" + result + " code=" + code
				+ " appid=" + appId + " type=" + type + " time=" + time + " " + flag + "/" + rate + " " + detail);
	}

	public synchronized void d(String... fields) {
		count++;
		d.f.b.e.a.g("openSDK_LOG.Report", "#" + count + " " + String.join(",", fields));
	}
}
