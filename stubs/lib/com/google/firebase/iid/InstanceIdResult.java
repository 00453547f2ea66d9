// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult; for this build, not the real library.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
