/*
 * Holds one device token string fixed by the constructor; with no getter, other code reads it only
 * by reflection or through toString, which prints it between quotes.
 */
package com.fendaria.follow.internal.json;

public class DeviceTokenBody {

    @SuppressWarnings("FieldCanBeLocal")
    private final String DeviceToken;

    public DeviceTokenBody(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceTokenBody{");
        sb.append("DeviceToken='").append(DeviceToken).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
