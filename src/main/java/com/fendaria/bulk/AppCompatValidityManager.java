/*
 * Keeps an app-compatibility verdict and an optional user message in a key-value repository,
 * refreshed from a remote service. refreshFromServer sends the app id and current runtime info,
 * fetches the message only when its id is new, then stores the validity, message fields, display
 * quota and next check time. isValidityStale tells callers to refresh when the runtime info has
 * changed or the scheduled check time has passed. Read methods throw through ensureInitialized
 * until a refresh has stored runtime info. shouldShowMessage and recordMessageDisplayed ration the
 * message by remaining count and interval.
 */
package com.fendaria.bulk;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.appcompat.AppCompatMessage;
import com.fendaria.follow.appcompat.AppCompatValidity;
import com.fendaria.follow.appcompat.AppCompatWarning;
import com.fendaria.follow.appcompat.AppCompatibilityService;
import com.fendaria.follow.appcompat.Validity;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.util.StringPairCallback;
import com.fendaria.glucose.reading.CgmReading;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppCompatValidityManager {

    private final AppCompatibilityService appCompatApi;
    private final AppConfig appConfig;
    private final ServerClock timeMediator;
    private final Repository<String, KeyValue> repository;
    private final StringPairCallback bulkDataUtilManager;

    /**
     * This is the only mutable field; it is read under this object's lock, and its toString form
     * is stored to detect runtime changes.
     */
    private RuntimeInformation runtimeInfo;


    /**
     * Repository keys; every value is stored as a string, either an enum name, a UUID, a URL, text
     * or a decimal number, and parsed back on read.
     */
    private final String validityKey = "AppCompatValidity";
    private final String runtimeInfoKey = "AppCompatRuntimeInfo";
    private final String messageIdKey = "AppCompatMessageId";
    private final String upgradeUrlKey = "AppCompatUpgradeUrl";
    private final String maxDisplaysKey = "AppCompatMaximumMessageDisplays";
    private final String messageKey = "AppCompatMessage";
    private final String displayFrequencyKey = "AppCompatMessageDisplayFrequency";
    private final String moreInfoUrlKey = "AppCompatMoreInfoUrl";
    private final String nextCheckTimeKey = "AppCompatNextCheckTime";
    private final String nextWarningTimeKey = "AppCompatNextWarningTime";
    /**
     * The next server check is scheduled 24 hours after a refresh.
     */
    private final long checkIntervalMillis = TimeUnit.HOURS.toMillis(24);
    /**
     * Fallback interval used when the server sends a frequency of zero; it is stored as 86400
     * seconds.
     */
    private final long defaultFrequencyMillis = TimeUnit.HOURS.toMillis(24);
    /**
     * Sentinel message id meaning there is no message; it is compared both as a UUID and by its
     * string form.
     */
    private final UUID emptyUuid = UUID.fromString("00000000-0000-0000-0000-000000000000");

    /**
     * Plain holder pairing a date with a list of CgmReading items; getItems returns the wildcard
     * list through an unchecked cast.
     */
    public static class AppCompatState {

        private Date date;
        private List<? extends CgmReading> items;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public List<CgmReading> getItems() {
            return (List<CgmReading>) items;
        }

        public void setItems(List<? extends CgmReading> items) {
            this.items = items;
        }
    }

    /**
     * Every validity except INVALID_UNSUPPORTED_ENVIRONMENT counts as supported.
     */
    public boolean isEnvironmentSupported() {
        ensureInitialized();
        return getValidity() != Validity.INVALID_UNSUPPORTED_ENVIRONMENT;
    }

    /**
     * Runtime info is written only by a successful refreshFromServer, so this stays true until the
     * first refresh completes.
     */
    public boolean isRuntimeInfoMissing() {
        KeyValue keyValue = repository.get(runtimeInfoKey);
        String stored = keyValue != null ? keyValue.getValue() : null;
        return stored == null;
    }

    /**
     * Stale when the stored runtime info string differs from the current one, or is absent. It is
     * also stale when server time has passed the stored next check time; a missing check time
     * reads as zero, so that case is stale as well.
     */
    public boolean isValidityStale() {
        KeyValue keyValue = repository.get(runtimeInfoKey);
        String stored = keyValue != null ? keyValue.getValue() : null;
        Object actual = getRuntimeInfo2().toString();
        if (!Intrinsics.areEqual(actual, stored)) {
            return true;
        }
        KeyValue keyValueNextCheckTimeKey = repository.get(nextCheckTimeKey);
        String scheduledTimeStr = keyValueNextCheckTimeKey != null ? keyValueNextCheckTimeKey.getValue() : null;
        long scheduledTime = scheduledTimeStr != null ? Long.parseLong(scheduledTimeStr) : 0;
        Date currentTime = timeMediator.now();
        // Example: with the check scheduled at 1000 and now at 1001, the difference is 1 > 0, so
        // it is stale; equal times are not stale.
        return currentTime.getTime() - scheduledTime > 0;
    }
    
    @WorkerThread
    public boolean refreshFromServer() {
        // After an earlier refresh, the next check is pushed out first, so a failed call below
        // still waits a full interval before retrying. On first run nothing is scheduled, and
        // isValidityStale keeps returning true.
        if (!isRuntimeInfoMissing()) {
            scheduleNextCheck();
        }


        AppCompatValidity appCompatValidity = null;
        AppCompatMessage appCompatMessage = null;
        boolean getNewMessage = false;

        try {
            Call<AppCompatValidity> call = appCompatApi.checkValidity(appConfig.getAppGuid(), getRuntimeInfo2());

            // A blocking call, hence the worker-thread requirement; an IOException goes to the
            // catch below.
            Response<AppCompatValidity> response = call.execute();
            if (response.isSuccessful()) {
                appCompatValidity = response.body();
            } else {
                // A failed status is reported with the request URL as key; the body stays null, so
                // the refresh returns false.
                this.logError(call.request().url().toString(), String.valueOf(response.errorBody()));
            }

            if (appCompatValidity == null) return false;

            // A message is fetched only for a non-sentinel id that differs from the stored id, so
            // a repeated id never resets its display quota.
            getNewMessage = !Intrinsics.areEqual(appCompatValidity.getMessageId(), emptyUuid) && !Intrinsics.areEqual((Object)appCompatValidity.getMessageId().toString(), (Object)getMessageKeyValue(messageIdKey));
            if (getNewMessage) {
                // Asks for the message text in the default locale's string form.
                Call<AppCompatMessage> messageCall = appCompatApi.getMessage(appConfig.getAppGuid(), appCompatValidity.getMessageId(), Locale.getDefault().toString());

                Response<AppCompatMessage> messageResponse = messageCall.execute();
                if (messageResponse.isSuccessful()) {
                    appCompatMessage = messageResponse.body();
                } else {
                    this.logError(messageCall.request().url().toString(), String.valueOf(messageResponse.errorBody()));
                }

                // Returning here leaves the validity and message id unwritten, so the same message
                // is requested again on the next refresh.
                if (appCompatMessage == null) return false;
            }
        } catch (IOException e) {
            this.logError("AppCompatError", e.toString());
            return false;
        }


        // update db
        repository.update(new KeyValue(runtimeInfoKey, getRuntimeInfo2().toString()));
        // The validity is stored by enum name so that getValidity can rebuild it with
        // Validity.valueOf.
        repository.update(new KeyValue(validityKey, appCompatValidity.getValidity().name()));
        // The message id is stored even when it is the sentinel, which shouldShowMessage reads as
        // no message.
        repository.update(new KeyValue(messageIdKey, appCompatValidity.getMessageId().toString()));

        if (getNewMessage) {
            repository.update(new KeyValue(upgradeUrlKey, appCompatMessage.getAppUpgradeUrl()));
            repository.update(new KeyValue(messageKey, appCompatMessage.getMessage()));
            repository.update(new KeyValue(moreInfoUrlKey, appCompatMessage.getMoreInfoUrl()));
            int msgDisplayFreq = appCompatMessage.getMessageDisplayFrequency();
            if(msgDisplayFreq == 0){
                // recordMessageDisplayed reads this value as seconds.
                msgDisplayFreq = (int)TimeUnit.MILLISECONDS.toSeconds(defaultFrequencyMillis);
            }
            repository.update(new KeyValue(displayFrequencyKey, String.valueOf(msgDisplayFreq)));
            int maxDisplays = appCompatMessage.getMaxMessageDisplays();
            // A quota of zero from the server becomes one, so a new message is shown at least
            // once; recordMessageDisplayed decrements this value.
            if(maxDisplays == 0){
                maxDisplays = 1;
            }
            repository.update(new KeyValue(maxDisplaysKey, String.valueOf(maxDisplays)));
        }

        // Scheduling again after success makes the 24-hour interval count from the completed
        // refresh.
        scheduleNextCheck();

        return true;
    }

    /**
     * Forwards an error key and its detail text to the injected callback.
     */
    private void logError(String stringKey, String jsonValue) {
        this.bulkDataUtilManager.onEntry(stringKey, jsonValue);
    }

    /**
     * An unsupported environment always shows the message, ignoring quota and interval. Otherwise
     * the message shows only when a non-sentinel id is stored, displays remain above zero, and the
     * warning time has arrived. An unset warning time reads as zero, so a fresh message is due at
     * once.
     */
    public boolean shouldShowMessage() {
        ensureInitialized();

        if (Validity.INVALID_UNSUPPORTED_ENVIRONMENT == getValidity()) {
            return true;
        }

        // No message ID stored?
        String messageId = getMessageKeyValue(messageIdKey);
        // A missing id is not equal to the sentinel string; only a stored sentinel id returns
        // false here.
        if (Intrinsics.areEqual((Object)emptyUuid.toString(), (Object)messageId)) {
            return false;
        }

        String displaysLeftStr = this.getMessageKeyValue(maxDisplaysKey);
        int displaysLeftValue = displaysLeftStr != null ? Integer.parseInt(displaysLeftStr) : 0;
        if (displaysLeftValue <= 0) {
            return false;
        }

        Date dateValue = timeMediator.now();
        long currentTime = dateValue.getTime();


        String scheduledTimeStr = getMessageKeyValue(nextWarningTimeKey);
        long scheduledTime = scheduledTimeStr != null ? Long.parseLong(scheduledTimeStr) : 0;

        // Example: with the next warning at 5000 and now at 5000, the difference is 0, so the
        // message is due.
        return scheduledTime - currentTime <= 0;
    }

    @Nullable
    private String getMessageKeyValue(String s) {
        KeyValue keyValue = repository.get(s);
        return keyValue != null ? keyValue.getValue() : null;
    }

    /**
     * Bundles the current validity with the stored message text and links; any field never stored
     * comes back null.
     */
    public AppCompatWarning getValidityInfo(){
        ensureInitialized();
        return new AppCompatWarning(
                getValidity(), getMessageKeyValue(messageKey),  getMessageKeyValue(upgradeUrlKey),  getMessageKeyValue(moreInfoUrlKey)
        );
    }

    /**
     * Call after showing the message: it spends one display and sets the next warning time to now
     * plus the stored frequency in seconds. Example: 3 displays left and a frequency of 86400
     * leave 2 displays, with the next warning 86,400,000 ms from now. A missing count becomes -1.
     */
    public void recordMessageDisplayed() {
        // update number of displays left
        String displaysLeftStr = this.getMessageKeyValue(maxDisplaysKey);
        int displaysLeftValue = displaysLeftStr != null ? Integer.parseInt(displaysLeftStr) : 0;
        displaysLeftValue -= 1;
        repository.update(new KeyValue(maxDisplaysKey, String.valueOf(displaysLeftValue)));

        // update time to schedule next warning
        Date dateValue = timeMediator.now();
        long currentTime = dateValue.getTime();
        String scheduledTimeStr = getMessageKeyValue(displayFrequencyKey);
        long scheduledTime = scheduledTimeStr != null ? Long.parseLong(scheduledTimeStr) : 0;
        long nextWarningTime = currentTime + TimeUnit.SECONDS.toMillis(scheduledTime);
        repository.update(new KeyValue(nextWarningTimeKey, String.valueOf(nextWarningTime)));

    }

    /**
     * Reads the runtime info under this object's monitor; only the constructor assigns it.
     */
    private RuntimeInformation getRuntimeInfo2() {
        RuntimeInformation runtimeInformation;
        synchronized (this) {
            runtimeInformation = this.runtimeInfo;
        }

        return runtimeInformation;
    }

    /**
     * Stores, as a decimal string, the device clock time plus 24 hours.
     */
    private void scheduleNextCheck() {
        long nextCheckTime = System.currentTimeMillis() + checkIntervalMillis;
        repository.update(new KeyValue(nextCheckTimeKey, String.valueOf(nextCheckTime)));
    }

    /**
     * Guards the read methods, whose stored values appear together with the runtime info during a
     * refresh.
     */
    private void ensureInitialized() {
        if (isRuntimeInfoMissing()) {
            throw new IllegalStateException("Trying to access app compat information but API has never been called");
        }
    }

    /**
     * Validity.valueOf throws NullPointerException when no validity is stored; ensureInitialized
     * prevents this, because the runtime info and the validity are written in the same refresh.
     */
    private Validity getValidity() {
        KeyValue keyValue = repository.get(validityKey);
        String status = keyValue != null ? keyValue.getValue() : null;

        return Validity.valueOf(status);
    }

    /**
     * The runtime info given here is what every refresh sends and every staleness check compares.
     */
    @Inject
    public AppCompatValidityManager(AppCompatibilityService appCompatApi, AppConfig appConfig, RuntimeInformation appRuntimeInfo, Repository<String, KeyValue> repository, ServerClock timeMediator, StringPairCallback bulkDataUtilManager) {
        this.appCompatApi = appCompatApi;
        this.appConfig = appConfig;
        this.runtimeInfo = appRuntimeInfo;
        this.repository = repository;
        this.timeMediator = timeMediator;
        this.bulkDataUtilManager = bulkDataUtilManager;
    }
}
