// Stand-in for the measurement SDK's com.google.android.gms.internal.measurement.zzag, the client behind
// FirebaseAnalytics: keeps the events, user id, user properties and settings in memory and writes the
// events to the Android log; for this build, not the real library.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class zzag {

    private static final String TAG = "FA";
    private static zzag instance;

    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public final Bundle defaultParams = new Bundle();
    public String userId;
    public String screenName;
    public boolean collectionEnabled = true;
    public long minimumSessionMillis;
    public long sessionTimeoutMillis;
    private String appInstanceId = UUID.randomUUID().toString();

    public static synchronized zzag zza(Context context) {
        if (instance == null) {
            instance = new zzag();
        }
        return instance;
    }

    public static zzag zza(Context context, String origin, String appId, String gmpAppId, Bundle options) {
        return zza(context);
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void zza(int level, String message, Object first, Object second, Object third) {
        Log.println(level, TAG, message);
    }

    public synchronized void zza(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle event = new Bundle(defaultParams);
        if (params != null) {
            event.putAll(params);
        }
        eventNames.add(name);
        eventParams.add(event);
        Log.d(TAG, "event " + name + " " + event);
    }

    public synchronized void zzb() {
        eventNames.clear();
        eventParams.clear();
        userProperties.clear();
        userId = null;
        appInstanceId = UUID.randomUUID().toString();
    }

    public void zza(Boolean enabled) {
        collectionEnabled = enabled;
    }

    public void zza(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName != null ? screenName : activity.getClass().getSimpleName();
    }

    public synchronized void zzc(Bundle parameters) {
        defaultParams.clear();
        if (parameters != null) {
            defaultParams.putAll(parameters);
        }
    }

    public void zza(long milliseconds) {
        minimumSessionMillis = milliseconds;
    }

    public void zzb(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
    }

    public void zza(String userId) {
        this.userId = userId;
    }

    public synchronized void zza(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
