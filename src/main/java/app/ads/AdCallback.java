package app.ads;

/**
 * Which advertisement was done and give you a flag
 */
public interface AdCallback {
  /**
   *
   * @param flag  0, show; 1, click; 2, close
   * @param msg Return Message
   */
  void onAdEvent(int flag, String msg);
}
