/*
 * Implements the follow subscriber service by checking arguments and forwarding each request to a
 * SubscriptionService client built from the share-service repository and the Android context.
 * Results come back only through the caller's Response callback; no method returns a value.
 * start() chains several client calls, creating a subscriber account first when no account id is
 * stored, and each step begins only inside the previous step's onSuccess, while any onError ends
 * the chain and is passed straight to the caller. The repository is kept by this class, which
 * writes credentials into it during start().
 */
package com.fendaria.follow;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fendaria.common.service.core.api.Response;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.CloudErrorModel;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.common.service.core.model.EventType;
import com.fendaria.common.service.core.model.NotificationServiceType;
import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.common.service.core.model.SubscriberAccountInfo;
import com.fendaria.common.service.core.model.SubscriberInfo;
import com.fendaria.common.service.core.model.SubscriberServiceConfig;
import com.fendaria.common.service.core.model.SubscriptionAlertSetting;
import com.fendaria.common.service.core.model.SubscriptionAlertSettings;
import com.fendaria.common.service.core.model.SubscriptionDisplayName;
import com.fendaria.common.service.core.model.SubscriptionInfo;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.core.model.SubscriptionEvent;
import com.fendaria.follow.core.model.SubscriptionInvitationInfo;
import com.fendaria.follow.core.model.SubscriptionLastSyncTimestamp;
import com.fendaria.follow.internal.task.SubscriptionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FollowSubscriberServiceImpl implements FollowSubscriberService {
    /**
     * Package-private, as is repository, so code in the same package can reach the client
     * directly.
     */
    SubscriptionService apiClient;
    ShareServiceRepository repository;
    /**
     * Service type used in every SubscriberAccountInfo this class builds; set once in the
     * constructor.
     */
    private NotificationServiceType serviceType;
    private Context context;

    public FollowSubscriberServiceImpl(Context context,
                                       NotificationServiceType notificationServiceType,
                                       ShareServiceRepository repository) {

        // Only the repository is checked; the context is used as given, and a null service type
        // falls back to androidCgm.
        if (repository == null) {
            throw new IllegalArgumentException("ShareServiceRepository cannot be null.");
        }

        SubscriberServiceConfig serviceConfig = new SubscriberServiceConfig(repository);

        // One client per instance, created here and released by close().
        this.apiClient = new SubscriptionService(serviceConfig, context);

		this.repository = repository;

		this.context = context;

        this.serviceType = notificationServiceType != null ? notificationServiceType : NotificationServiceType.androidCgm;
    }

    @Override
    public void acceptInvitation(UUID invitationId, Response<UUID> response) {
        // Each method that checks its ids throws IllegalArgumentException before touching the
        // client, so a bad call fails on the caller's thread and the Response is not invoked.
        if (invitationId == null) {
			throw new IllegalArgumentException("InvitationId cannot be null.");
		}
        apiClient.acceptInvitation(invitationId, response);
    }

    @Override
    public void acknowledgeAllAlerts(Response<String> response) {
        // The client's unsubscribe posts the acknowledge-all-alarms task.
        apiClient.unsubscribe(response);
    }

    @Override
    public void acknowledgeSingleAlert(AlertKind alertKinds, UUID subscriptionId, UUID alertId, Response<String> response) {
        // alertKinds itself is not checked; a null there throws NullPointerException at the
        // switch.
        if (alertId == null || subscriptionId == null) {
			throw new IllegalArgumentException("NotificationType and subscriptionId must be non-null arguments.");
		}

        switch (alertKinds) {
            // Alerts are dismissed per subscription, so both ids are sent; messages are
            // acknowledged by alertId alone.
            case AlertType:
                apiClient.dismissNotification(subscriptionId, alertId, response);
                break;
            case MessageType:
                apiClient.acknowledgeNotification(alertId, response);
                break;
            // Any other AlertKind throws RuntimeException instead of calling back.
            default:
                throw new RuntimeException(String.format("Unsupported notification type: %s", alertKinds));
        }
    }

    @Override
    public void cancelSubscription(UUID subscriptionId, Response<String> response) {
        if (subscriptionId == null) {
			throw new IllegalArgumentException("SubscriptionId cannot be null.");
		}

        // The client's resetAlertSettings posts the cancel-subscription task.
        apiClient.resetAlertSettings(subscriptionId, response);
    }

    @Override
    public void close() {
        apiClient.shutdown();
    }

    @Override
    public void readAccountInfo(Response<SubscriberInfo> response) {
        apiClient.getSubscriber(response);
    }

    @Override
    public void readAlertSettings(UUID subscriptionId, Response<SubscriptionAlertSettings> response) {
        if (subscriptionId == null) {
			throw new IllegalArgumentException("SubscriptionId cannot be null.");
		}

        apiClient.getAlertSettings(subscriptionId, response);
    }

    @Override
    public void readEvents(UUID subscriptionId, EventType eventTypes, Date timestamp, Response<List<SubscriptionEvent>> response) {
        // All three arguments are required; eventTypes also supplies the map key below.
        if (timestamp == null || eventTypes == null || subscriptionId == null) {
			throw new IllegalArgumentException("Null argument(s) given in readEvents().");
		}

        // The client takes a list of per-subscription sync marks; this builds a one-element list
        // whose map has a single entry keyed by the enum constant's name, so a constant X with
        // timestamp t gives the map {"X": t}.
        SubscriptionLastSyncTimestamp subscription = new SubscriptionLastSyncTimestamp();
        subscription.setSubscriptionId(subscriptionId);

        Map<String, Date> dateMap = new HashMap<>();
        dateMap.put(eventTypes.name(), timestamp);
        subscription.setLastSyncTimestamps(dateMap);

        List<SubscriptionLastSyncTimestamp> subscriptions = new ArrayList<>(1);
        subscriptions.add(subscription);

        apiClient.getEvents(subscriptions, response);
    }

    @Override
    public void readSubscriptionInvitationImageInfo(UUID invitationId, Response<String> response) {
        if (invitationId == null) {
			throw new IllegalArgumentException("InvitationId cannot be null.");
		}

        // The client's deleteInvitation posts the read-invitation-image task.
        apiClient.deleteInvitation(invitationId, response);
    }

    @Override
    public void readSubscriptionInvitationInfo(UUID invitationId, Response<SubscriptionInvitationInfo> response) {
        if (invitationId == null) {
			throw new IllegalArgumentException("InvitationId cannot be null.");
		}

        apiClient.getInvitation(invitationId, response);
    }

    @Override
    public void readSubscriptionPublisherImageInfo(UUID subscriptionId, Response<String> response) {
        if (subscriptionId == null) {
			throw new IllegalArgumentException("SubscriptionId cannot be null.");
		}

        // The client's deleteSubscription posts the read-publisher-image task.
        apiClient.deleteSubscription(subscriptionId, response);
    }

    @Override
    public void readSubscriptions(Response<List<SubscriptionInfo>> response) {
        apiClient.getSubscriptions(response);
    }

    @Override
    public void start(String deviceToken, String runtimeSpecific, final Response<String> response) {
		// Runtime information is gathered once and reused by every step below, in both branches.
		final RuntimeInformation information = createRuntimeInformation(runtimeSpecific);
		// An account id that is null or empty means no subscriber exists yet, so a new one is
		// created; otherwise only runtime information and the device token are sent again.
		final String accountId = repository.readCredentials().getAccountId();
        if (accountId == null || accountId.isEmpty()) {
			// The callbacks capture this one account info, so the same password is written into
			// the credentials at both updates.
			final SubscriberAccountInfo info = createAccountInfo(deviceToken, information);
            apiClient.createSubscriber(info, new Response<UUID>() {
                @Override
                public void onError(CloudErrorModel cloudError) {
                    response.onError(cloudError);
                }

                @Override
                public void onSuccess(UUID result) {
                    // Credentials are stored with the new id and an empty account name first; the
                    // getSubscriber result then overwrites them with the server's subscriber id
                    // and account name.
                    repository.updateCredentials(new Credentials(result.toString(), "", info.getPassword()));

                    apiClient.getSubscriber(new Response<SubscriberInfo>() {
                        @Override
                        public void onError(CloudErrorModel cloudError) {
                            response.onError(cloudError);
                        }

                        @Override
                        public void onSuccess(SubscriberInfo result) {
                            repository.updateCredentials(new Credentials(result.getSubscriberId().toString(), result.getAccountName(), info.getPassword()));

                            // This path sends runtime info last and reports the fixed string "OK",
                            // not the server result; the device token goes only inside the account
                            // info, so registerDeviceToken is not called here.
                            apiClient.sendRuntimeInfo(information, new Response<String>() {
                                @Override
                                public void onError(CloudErrorModel cloudError) {
                                    response.onError(cloudError);
                                }

                                @Override
                                public void onSuccess(String result) throws InterruptedException {
                                    response.onSuccess("OK");
                                }
                            });
                        }
                    });
                }
            });
        } else {
            apiClient.sendRuntimeInfo(information, new Response<String>() {
                @Override
                public void onError(CloudErrorModel cloudError) {
                    response.onError(cloudError);
                }

                @Override
                public void onSuccess(String s) throws InterruptedException {
                    // With no token there is nothing to register, so the sendRuntimeInfo result is
                    // passed on as the overall result.
                    if (deviceToken == null || deviceToken.isEmpty()) {
                        response.onSuccess(s);
                    } else {
                        apiClient.registerDeviceToken(deviceToken, new Response<String>() {
                            @Override
                            public void onError(CloudErrorModel cloudError) {
                                response.onError(cloudError);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // A fresh account info is built only to read its service type,
                                // which is the constructor's serviceType as a string; parseInt
                                // throws NumberFormatException if that string is not a decimal
                                // integer, and response.onError is then not called.
                                final SubscriberAccountInfo info = createAccountInfo(deviceToken, information);
                                int serviceType = Integer.parseInt(info.getServiceType());
                                // Falls back to androidPush202 when no type matches the stored number
                                NotificationServiceType notificationServiceType = NotificationServiceType.androidPush202;
                                // Linear scan over all NotificationServiceType constants, taking
                                // the first whose numeric code equals the parsed value.
                                for (NotificationServiceType type : NotificationServiceType.values()) {
                                    if (type.getServiceType() == serviceType) {
                                        notificationServiceType = type;
                                        break;
                                    }
                                }

                                // On this path the caller receives the result of this last step,
                                // not "OK".
                                apiClient.setNotificationService(notificationServiceType, new Response<String>() {
                                    @Override
                                    public void onSuccess(String result) throws InterruptedException {
                                        response.onSuccess(result);
                                    }

                                    @Override
                                    public void onError(CloudErrorModel cloudError) {
                                        response.onError(cloudError);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void updateAlertSettings(SubscriptionAlertSetting subscriptionAlertSetting, Response<String> response) {
        // Unlike the other methods, this one also rejects a null response up front.
        if (subscriptionAlertSetting == null || response == null) {
			throw new IllegalArgumentException("Null parameters given in updateAlertSettings().");
		}

        apiClient.updateAlertSetting(subscriptionAlertSetting, response);
    }

    @Override
    public void updateDeviceToken(String deviceToken, Response<String> response) {
        // Only null is rejected; an empty token is forwarded unchanged, whereas start() skips
        // registration for an empty token.
        if (deviceToken == null) {
			throw new IllegalArgumentException("DeviceToken cannot be null in updateDeviceToken().");
		}

        apiClient.registerDeviceToken(deviceToken, response);
    }

    @Override
    public void updateDisplayName(String displayName, UUID subscriptionId, Response<String> response) {
        if (displayName == null || subscriptionId == null) {
			throw new IllegalArgumentException("Null parameters given in updateDisplayName().");
		}

        // The display name and subscription id are wrapped in one request object for the client.
        SubscriptionDisplayName name = new SubscriptionDisplayName();
        name.setNewValue(displayName);
        name.setSubscriptionId(subscriptionId);

        apiClient.updateDisplayName(name, response);
    }

    @Override
    public void updateNotificationServiceType(NotificationServiceType notificationServiceType, Response<String> response) {
        if (notificationServiceType == null) {
			throw new IllegalArgumentException("NotificationServiceType cannot be null in updateNotificationServiceType().");
		}

        apiClient.setNotificationService(notificationServiceType, response);
    }

    /**
     * Package-private and used by start(). UUID.fromString throws IllegalArgumentException when
     * the stored app id is not in UUID form; a new random UUID string is generated on each call,
     * and a null device token becomes an empty string.
     */
    final SubscriberAccountInfo createAccountInfo(String deviceToken, RuntimeInformation runtimeInformation) {
        return new SubscriberAccountInfo(UUID.fromString(repository.getAppId()), UUID.randomUUID().toString(), "en", "US", serviceType.toString(), runtimeInformation, false, deviceToken == null ? "" : deviceToken);
    }

    /**
     * Reads this app's package name and version name from the PackageManager and adds the device
     * manufacturer, model and OS release from Build; a null runtimeSpecific becomes an empty
     * string.
     */
    private RuntimeInformation createRuntimeInformation(String runtimeSpecific) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            return new RuntimeInformation(pInfo.packageName, (runtimeSpecific == null) ? "" : runtimeSpecific,
                    pInfo.versionName, Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, package name and version are left empty but the device
            // fields are still filled, so start() goes on either way.
            return new RuntimeInformation("", (runtimeSpecific == null) ? "" : runtimeSpecific,
                    "", Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE);
        }
    }
}
