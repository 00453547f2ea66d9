// Stand-in for Fabric's io.fabric.sdk.android.Kit; for this build, not the real library.
package io.fabric.sdk.android;

public abstract class Kit {
}
