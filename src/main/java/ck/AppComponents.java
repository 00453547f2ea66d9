package ck;

import com.google.firebase.FirebaseApp;

/** The components that are initialized before the application starts: Firebase. */
public final class AppComponents {

    /**
     * Runs FirebaseApp.initializeApp with the context the start-up hook receives.
     */
    public static ComponentInitializer initializer = FirebaseApp::initializeApp;
}
