package ck;

import android.content.Context;

/** Start-up hook that the content provider runs with the application's context. */
public interface ComponentInitializer {

    /**
     * Having a single method lets a method reference such as FirebaseApp::initializeApp implement
     * it.
     */
    void initialize(Context context);
}
