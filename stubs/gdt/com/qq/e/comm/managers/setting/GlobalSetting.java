// Stand-in for the GDT ad SDK's GlobalSetting (not served); keeps the two privacy flags.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    /**
     * Only stored here; the SDK acts on them.
     */
    private static boolean agreePrivacyStrategy = true;
    private static boolean allowLocation = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setAllowLocation(boolean allow) {
        allowLocation = allow;
    }
}
