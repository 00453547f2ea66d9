/*
 * Builds the URL of the legal-agreements web page and exposes a token request through an OAuth
 * client, alongside a set of static helpers used elsewhere in the app. The constructor wires a
 * Retrofit adapter for the website API and the token client, and it fixes the app number, app
 * version and base URL that go into every agreements URL. The static helpers cover several areas:
 * signing request headers, UTC timestamps, whole-file byte I/O, cached SharedPreferences access,
 * action bar and Up navigation, day/night theme mode, and glucose formatting and graph scaling.
 * The preference helpers share one lazily created static SharedPreferences, so the first Context
 * passed in decides which instance every later call uses.
 */
package com.fendaria.WebAPI.legal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.AttrRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ranges.IntRange;

import com.fendaria.WebAPI.oauth.AccessToken;
import com.fendaria.WebAPI.oauth.TokenClient;
import com.fendaria.common.service.internal.errors.GsonHelper;
import com.fendaria.common.service.internal.errors.RequestSigner;
import com.fendaria.common.service.internal.errors.ServerTime;
import com.fendaria.common.service.internal.model.SignedRequestHeader;
import com.fendaria.common.service.internal.model.SignedRequestHeaderUnencrypted;
import com.fendaria.follow.R;
import com.fendaria.follow.either.Either;
import com.fendaria.follow.presentation.utils.ResourceProvider;
import com.fendaria.follow.presentation.utils.ThemeMode;
import com.fendaria.glucose.reading.Glucose;
import com.fendaria.glucose.reading.GlucoseDisplayConfig;
import com.fendaria.glucose.reading.GlucoseUnits;
import com.fendaria.glucose.reading.Trend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

public class LegalAgreementPresenter {

    /**
     * Static and lazily set, so it is shared by every instance and every helper; once set, the
     * Context passed to later calls is ignored.
     */
    private static SharedPreferences preferences;
    private final FendariaWebsiteAPI api;
    private final TokenClient oauthClient;
    /**
     * Set to "US" in the constructor, and it is the value written to the countryCode query
     * parameter, whatever the device locale is.
     */
    private String countryCode;

    private final String appNumber;
    private final String appVersion;

    private final String baseUrl;

    public LegalAgreementPresenter(String fendariaWebsiteBaseUrl,
                                   String baseUrl,
                                   String oAuthBaseUrl,
                                   UUID clientId,
                                   String appNumber,
                                   String appVersion,
                                   RestAdapter.Log logger,
                                   String clientSecret) {
        // No converter is set, so Retrofit's default JSON converter maps the nested model classes;
        // BASIC logging records the request line and status.
        this.api = new RestAdapter.Builder()
                .setLog(logger)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(fendariaWebsiteBaseUrl)
                .build().create(FendariaWebsiteAPI.class);
        // The token client uses its own base URL and credentials, separate from the website
        // adapter.
        this.oauthClient = new TokenClient(oAuthBaseUrl, clientId, logger, clientSecret);
        this.countryCode = "US";
        this.appNumber = appNumber;
        this.appVersion = appVersion;
        this.baseUrl = baseUrl;
    }

    /**
     * Requires a token exactly when acceptance is forced. For example, base "B", app number "7",
     * version "2.0", locale en_GB and forced=false give
     * "B?appNumber=7&appVersion=2.0&countryCode=US&languageCode=en-GB&showTitle=false".
     */
    public final String buildAgreementsUrl(boolean forceAgreementAcceptance,
                                           String autoAcceptToken) {

        if (forceAgreementAcceptance && autoAcceptToken == null) {
            throw new IllegalArgumentException("Error: If shouldForceAcceptance is true, the AccessToken must not be null.");
        }

        if (!forceAgreementAcceptance && autoAcceptToken != null) {
            throw new IllegalArgumentException("Error: If shouldForceAcceptance is false, the AccessToken must be null.");
        }

        // The "/UserAgreements" path is only added when forcing, and it has to come before the
        // query string starts.
        String fullUrl = baseUrl;

        if (forceAgreementAcceptance) {
            fullUrl += "/UserAgreements";
        }

        fullUrl = fullUrl + "?appNumber=" + appNumber;

        fullUrl = fullUrl + "&appVersion=" + appVersion;
        // This reads the field, not the device country; the local variable declared below shadows
        // it from that point on.
        fullUrl = fullUrl + "&countryCode=" + countryCode;

        String languageCode = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();


        // With a locale that has no country, the language stays bare, so English alone gives "en"
        // rather than "en-".
        if (countryCode != null && !countryCode.isEmpty()) {
            languageCode += "-" + countryCode;
        }
        fullUrl = fullUrl + "&languageCode=" + languageCode;

        fullUrl = fullUrl + "&showTitle=" + (forceAgreementAcceptance ? "true" : "false");

        // When forcing, the URL ends with force=true and the token, which is appended exactly as
        // passed.
        if (forceAgreementAcceptance) {
            fullUrl = fullUrl + "&force=true";
            fullUrl = fullUrl + "&token=" + autoAcceptToken;
        }
        return fullUrl;
    }

    public final AccessToken fetchAccessToken(String username, String password) {
        return oauthClient.requestToken(username, password);
    }

    /**
     * Takes the time from ServerTime rather than the device clock.
     */
    public static String getCurrentTimestamp() {
        long epochSeconds = ServerTime.now().getEpochSeconds();
        return formatUtcTimestamp(epochSeconds);
    }

    /**
     * A new formatter is built on each call, so calls share no formatter state; Locale.US keeps
     * the digits ASCII. For example, 0 gives "1970-01-01T00:00:00Z".
     */
    public static String formatUtcTimestamp(long epochSeconds) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(utcTimeZone);

        return sdf.format(new Date(TimeUnit.SECONDS.toMillis(epochSeconds)));
    }

    /**
     * Produces base64url(header JSON) + "." + body + "." + signature. The body is inserted
     * verbatim, so the caller must already have encoded it, and the signing key is derived from
     * the header's patient id.
     */
    public static String buildSignedHeader(SignedRequestHeader header,
                                           String body,
                                           UUID clientSecret) {

        String headerJson = GsonHelper.toJson(header);
        String headerString = RequestSigner.encodeBase64Url(headerJson, false) + "." + body;

        String signature = computeSignature(header.getPatientID(), clientSecret);
        return headerString + "." + RequestSigner.signUrlSafe(headerString, signature);
    }

    /**
     * Same three-part format as buildSignedHeader, for the unencrypted header type.
     */
    public static String buildUnencryptedSignedHeader(SignedRequestHeaderUnencrypted header,
                                                      String body,
                                                      UUID clientSecret) {

        String headerJson = GsonHelper.toJson(header);
        String headerString = RequestSigner.encodeBase64Url(headerJson, false) + "." + body;

        String signature = computeSignature(header.getPatientID(), clientSecret);
        return headerString + "." + RequestSigner.signUrlSafe(headerString, signature);
    }

    // Derives the signing key from the patient id and the client UUID by nested signing.
    private static String computeSignature(UUID accountId, UUID clientSecret) {
        String accountIdStr = accountId.toString();
        String secretStr = clientSecret.toString();

        // The secret string is passed through signUrlSafe twice. The first key is id+secret; the
        // second is the id followed by the first result, and the id prefixes the returned key as
        // well.
        String secondary = accountIdStr + RequestSigner.signUrlSafe(secretStr, accountIdStr + secretStr);
        return accountIdStr + RequestSigner.signUrlSafe(secretStr, secondary);
    }

    /**
     * Returns false for null and for ""; whitespace-only strings count as non-empty.
     */
    public static boolean isNonEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * The cast through the raw Either lets a Left holding an L be returned as Either<L, R> for any
     * R, since a Left never carries an R.
     */
    @SuppressWarnings("unchecked")
    static public <L, R> Either<L, R> wrap(L left) {
        return (Either<L, R>) (Either) new Either.Left<>(left);
    }

    /**
     * Truncates or creates the file and writes the whole buffer; the finally block closes the
     * stream even if the write throws.
     */
    public static void writeBytes(File file, byte[] buf) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(buf);
        } finally {
            out.close();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, holding the whole file in memory; an empty
     * file yields a zero-length array.
     */
    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }


    /**
     * Each of the four preference helpers repeats this lazy initialization, so whichever one runs
     * first creates the shared instance.
     */
    public static int getIntPref(Context context, String prefName, int defaultValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getInt(prefName, defaultValue);
    }

    public static void putIntPref(Context context, String prefName, int prefValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // apply() saves in memory at once and writes to disk in the background, so it does not
        // block the caller.
        preferences.edit().putInt(prefName, prefValue).apply();
    }

    public static long getLongPref(Context context, String prefName, long defaultValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getLong(prefName, defaultValue);
    }

    public static void putLongPref(Context context, String prefName, long prefValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        preferences.edit().putLong(prefName, prefValue).apply();
    }

    public static void setupActionBar(ActionBar actionBar, int titleRes, int homeAsUpIndicatorRes) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(titleRes);
            actionBar.setHomeAsUpIndicator(homeAsUpIndicatorRes);
        }
    }

    // Bits 2 and 4 of flags select the default title and the default back indicator.
    public static void setupActionBarDefaults(ActionBar actionBar, int titleRes, int homeAsUpIndicatorRes, int flags) {
        int newTitleRes = (flags & 2) != 0 ? R.string.app_title : titleRes;
        int newHomeAsUpIndicatorRes = (flags & 4) != 0 ? R.drawable.ic_back : homeAsUpIndicatorRes;
        // For example, flags 4 keeps titleRes but swaps the indicator for ic_back, while flags 6
        // replaces both.
        setupActionBar(actionBar, newTitleRes, newHomeAsUpIndicatorRes);
    }

    public static void setupActionBarDefaults(ActionBar actionBar, int titleRes) {
        // The indicator argument is 0, but flag 4 replaces it with ic_back, so the default back
        // indicator is always shown.
        setupActionBarDefaults(actionBar, titleRes, 0, 4);
    }

    /**
     * Rebuilds a synthetic back stack when the system says the task must be recreated, or when
     * this activity is the task root. This keeps Up from leaving the app when there is nothing
     * beneath the current activity; otherwise it returns to the existing parent.
     */
    public static void navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);

        boolean shouldRecreate = NavUtils.shouldUpRecreateTask(activity, upIntent);
        boolean isTaskRoot = activity.isTaskRoot();

        boolean recreateTask = shouldRecreate || isTaskRoot;
        if (recreateTask) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    public static void applyDayNightMode(Context context) {
        int mode = getDayNightMode(context);
        int appCompatCode = AppCompatDelegate.MODE_NIGHT_YES;

        // Only the Day ordinal selects light mode; any other stored value, including unknown ones,
        // selects night mode.
        if (mode == ThemeMode.Day.ordinal()) {
            appCompatCode = AppCompatDelegate.MODE_NIGHT_NO;
        }

        AppCompatDelegate.setDefaultNightMode(appCompatCode);
    }

    public static int getDayNightMode(Context context) {
        // The mode is stored as the enum ordinal under "DayNightOption" and defaults to Day, so
        // reordering ThemeMode would change the meaning of saved values.
        return getIntPref(context, "DayNightOption", ThemeMode.Day.ordinal());
    }

    public static void setDayNightMode(Context context, ThemeMode modeSelection) {
        putIntPref(context, "DayNightOption", modeSelection.ordinal());
    }

    public static void updateToggleTitle(MenuItem menuItem, Context context) {
        // The title names the mode the toggle would switch to: while night is active it shows the
        // "day" string.
        String title = getDayNightMode(context) == ThemeMode.Night.ordinal() ? context.getString(R.string.toggle_day_night_mode_day) : context.getString(R.string.toggle_day_night_mode_night);
        menuItem.setTitle(title);
    }

    @StringRes
    public static int getUnitsStringRes(GlucoseDisplayConfig displayConfig) {
        GlucoseUnits units = displayConfig.getDisplayGlucoseUnits();
        // Any unit other than MilliMolPerLiter falls back to the mg/dL label.
        return units == GlucoseUnits.MilliMolPerLiter ? R.string.egv_units_mmol : R.string.egv_units_mgdl;
    }

    @AttrRes
    public static int getCardHeaderAttr(GlucoseDisplayConfig config, Glucose glucose) {
        int egv = glucose.getEgv();

        // Checked only when the high threshold is enabled, and it takes precedence over low. Since
        // the inclusive clause also covers greater-than, it only adds equality: with high 250, a
        // reading of 250 is high only when inclusive.
        if ((config.isHighThresholdEnabled() && egv > config.getHighThreshold()) ||
                (config.isHighThresholdEnabled() && config.isHighThresholdInclusive() && egv >= config.getHighThreshold())) {
            return R.attr.dashboardCardHeaderHigh;
        }

        // The low test looks only at the threshold and the inclusive flag: below low always
        // matches, and equal matches when inclusive, so with low 70, a reading of 70 is low only
        // when inclusive.
        if (!(egv >= config.getLowThreshold()) || (config.isLowThresholdInclusive() && egv <= config.getLowThreshold())) {
            return R.attr.dashboardCardHeaderLow;
        }
        return R.attr.dashboardCardHeaderNormal;
    }

    public static String formatTimeAgo(ResourceProvider resourceProvider, long secondsAgo) {
        // Anything under 60 seconds reads as "now"; otherwise minutes are truncated, so 150
        // seconds gives 2.
        if (secondsAgo < TimeUnit.MINUTES.toSeconds(1)) {
            return resourceProvider.getString(R.string.now);
        }
        else {
            String format = resourceProvider.getString(R.string.minutes_ago_format);

            Object[] args = { TimeUnit.SECONDS.toMinutes(secondsAgo) };
            return String.format(format, Arrays.copyOf(args, args.length));
        }
    }

    public static String formatMinutesAgo(ResourceProvider resourceProvider, long secondsAgo) {
        if (secondsAgo < TimeUnit.MINUTES.toSeconds(1)) {
            return resourceProvider.getString(R.string.now);
        }
        else {
            long minutesAgo = TimeUnit.SECONDS.toMinutes(secondsAgo);
            // The minute count picks the plural form and also fills the format, so 60 seconds
            // gives the singular form with 1.
            String text = resourceProvider.getPluralString(R.plurals.accessibility_minutes_ago_format, (int) minutesAgo);

            Object[] args = { minutesAgo };
            return String.format(text, Arrays.copyOf(args, args.length));
        }
    }

    public static String getTrendText(ResourceProvider resourceProvider, Trend trend) {
        // Maps each of the nine Trend constants to its own string; the default branch throws for
        // any other value, and a null trend fails in the switch itself.
        switch (trend) {
            case None:
                return resourceProvider.getString(R.string.trend_none);
            case OutOfRange:
                return resourceProvider.getString(R.string.trend_out_of_range);
            case Flat:
                return resourceProvider.getString(R.string.trend_flat);
            case RisingSlowly:
                return resourceProvider.getString(R.string.trend_rising_slowly);
            case Rising:
                return resourceProvider.getString(R.string.trend_rising);
            case RisingRapidly:
                return resourceProvider.getString(R.string.trend_rising_rapidly);
            case FallingSlowly:
                return resourceProvider.getString(R.string.trend_falling_slowly);
            case Falling:
                return resourceProvider.getString(R.string.trend_falling);
            case FallingRapidly:
                return resourceProvider.getString(R.string.trend_falling_rapidly);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @StringRes
    public static int getTrendArrowRes(Trend trend) {
        // None and OutOfRange share the "none" arrow.
        switch (trend) {
            case None:
                return R.string.unicode_arrow_none;
            case OutOfRange:
                return R.string.unicode_arrow_none;
            case Flat:
                return R.string.unicode_arrow_flat;
            case RisingSlowly:
                return R.string.unicode_arrow_rising_slowly;
            case Rising:
                return R.string.unicode_arrow_rising;
            case RisingRapidly:
                return R.string.unicode_arrow_rising_rapidly;
            case FallingSlowly:
                return R.string.unicode_arrow_falling_slowly;
            case Falling:
                return R.string.unicode_arrow_falling;
            case FallingRapidly:
                return R.string.unicode_arrow_falling_rapidly;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static Pair<String, Boolean> formatGlucoseValue(ResourceProvider resourceProvider, int egv, GlucoseDisplayConfig displayConfig) {
        // The bounds are strict, so a value equal to max or min still shows as a number. The
        // Boolean is true only for the one-decimal mmol text, and that text is formatted with the
        // default locale, so the decimal separator can be a comma.
        if (egv > displayConfig.getMaxValue()) {
            return new Pair<>(resourceProvider.getString(R.string.glucose_high), false);
        } else if (egv < displayConfig.getMinValue()) {
            return new Pair<>(resourceProvider.getString(R.string.glucose_low), false);
        } else {
            GlucoseUnits units = displayConfig.getDisplayGlucoseUnits();

            return units == GlucoseUnits.MilligramsPerDeciliter ?
                    new Pair<>(String.valueOf(egv), false) :
                    new Pair<>(String.format("%.1f", GlucoseUnits.convertMgdlToMmol(egv)), true);
        }
    }

    public static boolean isGlucoseInRange(Glucose glucose) {
        // IntRange includes both ends, so 39 and 401 are in range and 38 and 402 are not; a null
        // glucose is out of range.
        IntRange VALID_EGV_RANGE = new IntRange(39, 401);
        Integer egv = null;
        if (glucose != null) {
            egv = glucose.getEgv();
        }

        if ((egv != null) && VALID_EGV_RANGE.getFirst() <= egv && egv <= VALID_EGV_RANGE.getLast()) {
            return true;
        } else {
            return false;
        }
    }

    public static Date subtractMillis(Date clickTime, long timestamp) {
        // Treats the second argument as a number of milliseconds to move back from clickTime.
        return new Date(clickTime.getTime() - timestamp);
    }

    public static String secondsBetween(Date reading, Date clickTime) {
        // The result is positive when the reading is after the click, and integer division
        // truncates toward zero: 2500 ms gives "2", and -2500 ms gives "-2".
        return String.valueOf((reading.getTime() - clickTime.getTime()) / 1000L);
    }

    public static float getHighRangeScale(GlucoseDisplayConfig glucoseDisplayConfig) {
        // 1000 divided by the plot span gives units per glucose point. With plot 40..400 and high
        // 180 enabled, that is 1000/360 × 140 ≈ 388.9; when disabled, the full plot max is used,
        // so 400 gives ≈ 1111.1.
        float numberOfShapes =
                (float) 1000 /
                        safeDifference(
                                glucoseDisplayConfig.getGraphPlotMax(),
                                glucoseDisplayConfig.getGraphPlotMin()
                        );

        if (glucoseDisplayConfig.isHighThresholdEnabled()) {
            return numberOfShapes *
                    safeDifference(
                            glucoseDisplayConfig.getHighThreshold(),
                            glucoseDisplayConfig.getGraphPlotMin()
                    );

        } else {
            return numberOfShapes * glucoseDisplayConfig.getGraphPlotMax();
        }
    }


    public static float getLowRangeScale(GlucoseDisplayConfig glucoseDisplayConfig) {
        // Scaled the same way as the high range. With plot 40..400 and low 70 enabled, 1000/360 ×
        // 30 ≈ 83.3; when disabled, plot min 40 gives ≈ 111.1.
        float numberOfShapes =
                (float) 1000 /
                        safeDifference(
                                glucoseDisplayConfig.getGraphPlotMax(),
                                glucoseDisplayConfig.getGraphPlotMin()
                        );


        if (glucoseDisplayConfig.isLowThresholdEnabled()) {
            return numberOfShapes *
                    safeDifference(
                            glucoseDisplayConfig.getLowThreshold(),
                            glucoseDisplayConfig.getGraphPlotMin()
                    );

        } else {
            return numberOfShapes * glucoseDisplayConfig.getGraphPlotMin();
        }
    }

    // Absolute difference, never zero so it can be used as a divisor.
    private static float safeDifference(int first, int second) {
        // The order of the arguments does not matter: (40, 400) and (400, 40) both give 360, and
        // equal values give 1.
        int diff = Math.abs(first - second);
        if (diff == 0) {
            return 1.0F;
        }
        return diff;
    }

}
