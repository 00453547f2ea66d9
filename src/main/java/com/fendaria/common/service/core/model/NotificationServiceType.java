/*
 * Maps each notification service kind to a fixed integer code, from 0 for unknown up to the 69xx
 * Android push codes. getServiceType returns the code, and toString prints it as decimal text, so
 * string concatenation and logging show the number rather than the constant name.
 */
package com.fendaria.common.service.core.model;

public enum NotificationServiceType {
    unknown(0),
    androidCgm(91),
    androidCgm2(92),
    androidCgm3(93),
    appleProduction(101),
    appleProductionEnterprise(102),
    appleDevelopment(103),
    appleDevelopmentEnterprise(104),
    appleProductionEnterpriseOUSMGDL(202),
    appleProductionEnterpriseOUSMMOL(302),
    appleProductionOUSMGDLR01(211),
    appleProductionOUSMMOLR01(311),
    appleProductionOUSMGDLR02(221),
    appleProductionOUSMMOLR02(313),
    appleProductionOUSMMOLR04(317),
    appleProductionOUSMMOLR05(351),
    appleProductionOUSMMOLR15(305),
    appleProduction201(2001),
    appleProductionEnterprise201(2002),
    appleDevelopment201(2003),
    appleDevelopmentEnterprise201(2004),
    appleProductionOUSFCM(1901),
    appleVnvOUSFCM(1902),
    appleDevelopmentOUSFCM(1903),
    androidPush201(6901),
    androidPush202(6902),
    androidPush203(6903),
    androidPushOUS01(6701),
    androidPushOUS02(6702),
    androidPushOUS03(6703);

    /**
     * The integer code given in each constant's declaration. Codes are unique but not consecutive.
     */
    private final int serviceType;

    private NotificationServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public final int getServiceType() {
        return this.serviceType;
    }

    /**
     * Overriding toString does not change name(), so Enum.valueOf still expects the constant name
     * such as androidCgm, not the printed number such as "91".
     */
    public final String toString() {
        return Integer.toString(this.serviceType);
    }
}
