// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); the share result listener.
package d.f.c;

public interface a {
	void b(Object response);

	void a(d_2 error);

	void onCancel();
}
