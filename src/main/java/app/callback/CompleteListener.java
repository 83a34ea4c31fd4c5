/*
 * Single-method callback with an empty default body, so implementers override only what they need.
 */
package app.callback;

/**
 * Told when a download has completed; does nothing unless overridden.
 */
public interface CompleteListener {
    default void onComplete() {
    }
}
