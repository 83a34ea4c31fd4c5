/*
 * Tells the Bytedance ad SDK which device data it may use, based on app settings read through
 * AppUtil.getSetting. A setting equal to "1" turns the matching access off. Any other value defers
 * to the TTCustomController default. The OAID is always left to the default.
 */
package app.ads;

import android.content.Context;

import app.share.AppUtil;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class PrivacyController extends TTCustomController {
    public final Context context;

    public PrivacyController(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCanUseLocation() {
        // Both checks must pass. For example, location set to "1" gives false without asking
        // super, while "0" returns whatever super returns.
        return !AppUtil.getSetting(context, "location").equals("1") && super.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return !AppUtil.getSetting(context, "phonestate").equals("1") && super.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        return !AppUtil.getSetting(context, "wifistate").equals("1") && super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return !AppUtil.getSetting(context, "writestorage").equals("1") && super.isCanUseWriteExternal();
    }

    @Override
    public String getDevImei() {
        // The IMEI is withheld as null under the same phonestate setting that blocks phone-state
        // access, and the location provider follows the location setting the same way.
        return AppUtil.getSetting(context, "phonestate").equals("1") ? null : super.getDevImei();
    }

    @Override
    public LocationProvider getTTLocation() {
        return AppUtil.getSetting(context, "location").equals("1") ? null : super.getTTLocation();
    }

    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }
}
