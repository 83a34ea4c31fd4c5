// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); listeners waiting for QQ's answer.
package d.f.a.c;

import d.f.c.a;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
	private static final c_2 instance = new c_2();
	private final Map<String, a> listeners = new HashMap<String, a>();

	public static c_2 a() {
		return instance;
	}

	/** Registers the listener under a request code; returns the one it replaces. */
	public a c(int requestCode, a listener) {
		return d(String.valueOf(requestCode), listener);
	}

	/** Registers the listener under an action; returns the one it replaces. */
	public synchronized a d(String action, a listener) {
		return listeners.put(action, listener);
	}
}
