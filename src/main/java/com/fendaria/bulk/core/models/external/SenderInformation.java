/*
 * Carries details about the sending software, the host and its clocks as a mutable bean with no
 * validation. Every setter stores its argument as given, including null. Reference fields start
 * null and WasAbleToDetermineLocalOffset starts false, so a reader cannot tell an unset flag from
 * one set to false.
 */
package com.fendaria.bulk.core.models.external;

import java.util.Date;

public final class SenderInformation
{

    public final String getProductName() {
        return this.ProductName;
    }

    public final void setProductName(String productName) {
        this.ProductName = productName;
    }

    public final String getSoftwareNumber() {
        return this.SoftwareNumber;
    }

    public final void setSoftwareNumber(String softwareNumber) {
        this.SoftwareNumber = softwareNumber;
    }

    public final String getSoftwareVersion() {
        return this.SoftwareVersion;
    }

    public final void setSoftwareVersion(String softwareVersion) {
        this.SoftwareVersion = softwareVersion;
    }

    public final String getHostOperatingSystemVersion() {
        return this.HostOperatingSystemVersion;
    }

    public final void setHostOperatingSystemVersion(String hostOperatingSystemVersion) {
        this.HostOperatingSystemVersion = hostOperatingSystemVersion;
    }

    public final Date getReceiverSystemTime() {
        return this.ReceiverSystemTime;
    }

    public final void setReceiverSystemTime(Date receiverSystemTime) {
        this.ReceiverSystemTime = receiverSystemTime;
    }

    public final Date getLocalComputerTime() {
        return this.LocalComputerTime;
    }

    public final void setLocalComputerTime(Date localComputerTime) {
        this.LocalComputerTime = localComputerTime;
    }

    /**
     * The offset is held as a string; nothing here parses it or checks its format.
     */
    public final String getLocalComputerOffsetToUtc() {
        return this.LocalComputerOffsetToUtc;
    }

    public final void setLocalComputerOffsetToUtc(String localComputerOffsetToUtc) {
        this.LocalComputerOffsetToUtc = localComputerOffsetToUtc;
    }

    public final boolean getWasAbleToDetermineLocalOffset() {
        return this.WasAbleToDetermineLocalOffset;
    }

    /**
     * Stored as given; nothing ties it to whether LocalComputerOffsetToUtc has been set.
     */
    public final void setWasAbleToDetermineLocalOffset(boolean wasAbleToDetermineLocalOffset) {
        this.WasAbleToDetermineLocalOffset = wasAbleToDetermineLocalOffset;
    }

    private String ProductName;
    private Date LocalComputerTime;
    private String SoftwareNumber;
    private Date ReceiverSystemTime;
    private String SoftwareVersion;
    private String LocalComputerOffsetToUtc;
    /**
     * A primitive, so it defaults to false rather than null.
     */
    private boolean WasAbleToDetermineLocalOffset;
    private String HostOperatingSystemVersion;
}
