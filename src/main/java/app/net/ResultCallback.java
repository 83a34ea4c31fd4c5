/*
 * Receives a request's outcome, a responseClass instance, as an Object.
 */
package app.net;

public interface ResultCallback {
	public void onResult(Object obj);
}
