// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: a push arrives by handing
// a RemoteMessage to onMessageReceived, a new token to onNewToken; for this build, not the real library.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
