/*
 * Empties the given container when the user picks a dislike reason for an ad; cancel and show
 * events are ignored.
 */
package app.ads;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
  public final ViewGroup container;

  public DislikeCallback(ViewGroup container) {
    this.container = container;
  }

  @Override
  public void onSelected(int position, String value, boolean enforce) {
    container.removeAllViews();
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onShow() {

  }
}
