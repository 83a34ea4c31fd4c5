// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); an error handed to the listener.
package d.f.c;

public class d_2 {
	public final int a_4;
	public final String b;
	public final String c;

	public d_2(int code, String message, String detail) {
		a_4 = code;
		b = message;
		c = detail;
	}
}
