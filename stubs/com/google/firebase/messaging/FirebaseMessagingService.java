/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service that a push message and a new
 * token are handed to. Without a push server nothing calls it but the app's own code and tests.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
