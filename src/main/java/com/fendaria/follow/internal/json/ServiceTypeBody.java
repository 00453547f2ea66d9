/*
 * Carries one int service type set by the constructor; being a primitive it can never be null, and
 * toString prints its plain decimal value, e.g. 3 gives ServiceType=3.
 */
package com.fendaria.follow.internal.json;

public class ServiceTypeBody {

    @SuppressWarnings("FieldCanBeLocal")
    private final int ServiceType;


    public ServiceTypeBody(final int serviceType) {
        this.ServiceType = serviceType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ServiceTypeBody{");
        sb.append("ServiceType=").append(ServiceType);
        sb.append('}');
        return sb.toString();
    }
}
