// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: a push arrives by handing
// a RemoteMessage to onMessageReceived, a new token to onNewToken; for this build, not the real library.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** The app's messaging service while it is created; pushes go to it. */
    private static FirebaseMessagingService running;

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        if (running == this) running = null;
        super.onDestroy();
    }

    /**
     * The push channel of this stand-in: hands the message to the app's messaging service on the
     * calling thread. Returns false when no messaging service is created.
     */
    public static boolean deliver(RemoteMessage message) {
        FirebaseMessagingService service = running;
        // Dropped unless the service is already created; the library starts the service to deliver
        // a push.
        if (service == null) return false;
        service.onMessageReceived(message);
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
