/*
 * Mutable holder of seven strings that describe the app (name, number, version) and the device
 * (manufacturer, model, OS name and version). It is filled either by the full constructor or by
 * setters after the empty one. toString prints all seven fields.
 */
package com.fendaria.common.service.core.model;

public class RuntimeInformation {
    private String AppName;
    private String AppNumber;
    private String AppVersion;
    private String DeviceManufacturer;
    private String DeviceModel;
    private String DeviceOsName;
    private String DeviceOsVersion;

    /**
     * Leaves all seven fields null until the setters are called.
     */
    public RuntimeInformation() {
    }

    /**
     * The arguments are positional and all of type String, so swapping two of them compiles
     * without error. The order must follow the field order: app name, number, version, then device
     * manufacturer, model, OS name, OS version.
     */
    public RuntimeInformation(String appName, String appNumber, String appVersion, String deviceManufactuer, String deviceModel, String deviceOsName, String deviceOsVersion) {
        this.AppName = appName;
        this.AppNumber = appNumber;
        this.AppVersion = appVersion;
        this.DeviceManufacturer = deviceManufactuer;
        this.DeviceModel = deviceModel;
        this.DeviceOsName = deviceOsName;
        this.DeviceOsVersion = deviceOsVersion;
    }

    public String getAppName() {
        return this.AppName;
    }

    public String getAppNumber() {
        return this.AppNumber;
    }

    public String getAppVersion() {
        return this.AppVersion;
    }

    public String getDeviceManufacturer() {
        return this.DeviceManufacturer;
    }

    public String getDeviceModel() {
        return this.DeviceModel;
    }

    public String getDeviceOsName() {
        return this.DeviceOsName;
    }

    public String getDeviceOsVersion() {
        return this.DeviceOsVersion;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public void setAppNumber(String appNumber) {
        this.AppNumber = appNumber;
    }

    public void setAppVersion(String appVersion) {
        this.AppVersion = appVersion;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.DeviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.DeviceModel = deviceModel;
    }

    public void setDeviceOsName(String deviceOsName) {
        this.DeviceOsName = deviceOsName;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.DeviceOsVersion = deviceOsVersion;
    }

    /**
     * The label reads RuntimeInfo, not the class name. Each value is wrapped in single quotes, so
     * an unset field prints as 'null'.
     */
    public String toString() {
        return "RuntimeInfo{AppName=\'" + this.AppName + '\'' + ", AppNumber=\'" + this.AppNumber + '\'' + ", AppVersion=\'" + this.AppVersion + '\'' + ", DeviceManufacturer=\'" + this.DeviceManufacturer + '\'' + ", DeviceModel=\'" + this.DeviceModel + '\'' + ", DeviceOsName=\'" + this.DeviceOsName + '\'' + ", DeviceOsVersion=\'" + this.DeviceOsVersion + '\'' + '}';
    }
}
