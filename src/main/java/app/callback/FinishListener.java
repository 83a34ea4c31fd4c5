/*
 * Callback with no arguments, invoked when some work has finished.
 */
package app.callback;

public interface FinishListener {
    void onFinish();
}
