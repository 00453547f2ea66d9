// Stand-in for the wearable support library's android.support.wearable.activity.WearableActivity (not served
// here): a plain activity base for the watch screen; ambient mode belongs to the watch, so enabling it only
// records the request. For this build, not the real library.
package android.support.wearable.activity;

import androidx.fragment.app.FragmentActivity;

public class WearableActivity extends FragmentActivity {

    private boolean ambientEnabled;

    /**
     * Only sets a flag here; the library turns on ambient mode for the activity.
     */
    public final void setAmbientEnabled() {
        ambientEnabled = true;
    }
}
