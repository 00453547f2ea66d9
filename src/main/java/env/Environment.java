package env;

import com.fendaria.common.service.core.model.NotificationServiceType;

/**
 * The build environment the graph hands to the providers; it names the push service type that
 * this build registers with the Share servers.
 */
public final class Environment {

    /**
     * Always androidPush202 in this build.
     */
    public static NotificationServiceType getNotificationServiceType() {
        return NotificationServiceType.androidPush202;
    }
}
