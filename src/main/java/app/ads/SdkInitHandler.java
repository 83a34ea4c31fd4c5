/*
 * Init callback for the Bytedance SDK. Success sets DialogHelper.sdkReady to true, while failure
 * only logs the code and message and leaves the flag as it was.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SdkInitHandler implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        Log.i("TTAdManagerHolder", "sInit sucess");
        DialogHelper.sdkReady = true;
    }

    @Override
    public void fail(int code, String message) {
        Log.i("TTAdManagerHolder", "sInit false i=" + code + " message=" + message);
    }
}
