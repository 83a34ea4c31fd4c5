// Stand-in for the Pangle/CSJ ad SDK's LocationProvider (not served); used only as a return type.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
