/*
 * Wraps an analytics delegate in a shared singleton and sends every public call through two
 * integer-keyed switch dispatchers, one static and one per instance. Each dispatcher picks its
 * case from the call id modulo a value computed at run time. Public wrappers such as logEvent or
 * setUserProperty pack their arguments into an Object array, and the selected case unpacks them by
 * position and forwards them to the delegate held in zzb. App-instance ids are cached per instance
 * in zzc, stamped in zzd and guarded by the lock zze; when the cache is stale they are fetched on
 * an executor that is built on first use. The nested UserProperty, Param and Event classes fill
 * their String constants in static initializers, which derive 16-bit keys from run-time seeds and
 * rebuild each string either code point by code point or through helper decoders.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;

import ck.StringDecoder;
import ck.ErrorMessages;
import ck.ConditionalSuffixHelper;
import ck.StringDecoderD;
import ck.StringDecoderE;
import ck.IntConstants;
import ck.MessageStringHelper;
import ck.KeyTable;
import ck.CodePointIterator;
import ck.ExceptionStringHelper;
import ck.FlagProvider;
import ck.FlagSourceB;
import ck.MessageTemplate;
import ck.ConstantSource;
import ck.ErrorConstants;
import ck.CancelConstants;
import ck.PrefixBuilder;
import ck.CharCodec;
import ck.IntKeyD;
import ck.StringDecoderJ;
import ck.BitSource;
import ck.StringDecoderK;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FirebaseAnalytics {
    /**
     * Process-wide instance. It is volatile so that the unlocked first read in the singleton case
     * sees a fully built object once another thread has published it inside the class lock.
     */
    public static volatile FirebaseAnalytics zza;
    /**
     * Most recently stored app-instance id, or null after it has been cleared. It is read and
     * written only while holding zze, always together with zzd.
     */
    public String zzc;
    /**
     * Milliseconds from DefaultClock.elapsedRealtime taken when zzc was last written. It starts at
     * 0, and the cache read returns zzc only while now is within 1000 ms of this value.
     */
    public long zzd;
    /**
     * Executor created on first request under the FirebaseAnalytics class lock and reused after
     * that. It stays null until the executor case runs.
     */
    public ExecutorService zzf;
    /**
     * Delegate that receives the forwarded analytics calls. It is set once in the constructor and
     * cannot be null afterwards.
     */
    public final zzag zzb;
    /**
     * Per-instance lock that pairs each write of zzc with its zzd, so a reader never sees one id
     * with another id's stamp.
     */
    public final Object zze;

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null delegate, so construction
     * fails before any field is set. Each instance gets its own lock object, so two instances
     * never contend on the id cache.
     */
    public FirebaseAnalytics(zzag delegate) {
        Preconditions.checkNotNull(delegate);
        zzb = delegate;
        zze = new Object();
    }

    /**
     * Returns the shared instance through the static dispatcher. The cast means the case chosen
     * for this id must yield a FirebaseAnalytics or null. In the singleton case the context is
     * used only when no instance exists yet.
     */
    @Keep
    @NonNull
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WAKE_LOCK"})
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return (FirebaseAnalytics) dispatchStatic(121001, context);
    }

    /**
     * Forwards the context and bundle to the static dispatcher. The case that reads a Bundle
     * returns null when the delegate factory gives null; otherwise it returns a new object built
     * around that delegate, which the cast here requires to be a zzie.
     */
    @Keep
    public static zzie getScionFrontendApiImplementation(Context context, Bundle bundle) {
        return (zzie) dispatchStatic(159891, context, bundle);
    }

    /**
     * Static accessor that reads a given instance's cached id through the dispatcher. The String
     * cast means the selected case must return a String or null.
     */
    public static String zza(FirebaseAnalytics analytics) {
        return (String) dispatchStatic(423473, analytics);
    }

    /**
     * Returns the executor used for the asynchronous id lookup. Creation is lazy, so the first
     * call may construct it under the class lock.
     */
    private final ExecutorService zza() {
        return (ExecutorService) dispatch(397548);
    }

    /**
     * Static bridge for storing an id in another instance. The case that takes two arguments casts
     * args[0] to FirebaseAnalytics and args[1] to String, then calls that instance's single-String
     * overload.
     */
    public static void zza(FirebaseAnalytics analytics, String id) {
        dispatchStatic(17, analytics, id);
    }

    /**
     * Stores an id in the cache with a fresh stamp. Passing null, as the reset path does, clears
     * the id but still updates the stamp.
     */
    private final void zza(String id) {
        dispatch(121006, id);
    }

    /**
     * Static accessor for an instance's delegate, routed through the dispatcher. The matching case
     * just reads the final field.
     */
    public static zzag zzb(FirebaseAnalytics analytics) {
        return (zzag) dispatchStatic(51871, analytics);
    }

    /**
     * Reads the cached id. It returns null when nothing is stored, when null was stored, or when
     * the stamp is 1000 ms or more away from now.
     */
    private final String zzb() {
        return (String) dispatch(324095);
    }

    // Routes a call id to the matching static implementation; the modulus is read at run time.
    public static Object dispatchStatic(int id, Object... args) {
        Object result = null;
        // Java's % takes the sign of the dividend, so the positive ids used here cannot reach a
        // negative label. If the computed divisor were zero, this expression would throw
        // ArithmeticException before any case ran.
        switch (id % (0x377a760f ^ FlagProvider.seed())) {
            case 13:
                {
                    Context context = (Context) args[0];
                    // Double-checked creation. The unlocked test skips the lock on every call
                    // after the first, and the second test inside the lock stops two threads that
                    // both saw null from each building an instance.
                    if (zza == null) {
                        synchronized (FirebaseAnalytics.class) {
                            if (zza == null) {
                                // The delegate is built from the first successful caller's
                                // context. Contexts passed on later calls are not used.
                                zzag delegate = zzag.zza(context);
                                zza = new FirebaseAnalytics(delegate);
                            }
                        }
                    }
                    result = zza;
                    break;
                }
            case 14:
                {
                    Context context = (Context) args[0];
                    Bundle bundle = (Bundle) args[1];
                    // Resetting result lets the early break below report null when the factory
                    // returns no delegate.
                    result = null;
                    // This builds a new delegate on every call, with the bundle as the last
                    // argument. The singleton field zza is neither read nor written on this path.
                    zzag delegate = zzag.zza(context, null, null, null, bundle);
                    if (delegate == null) {
                        break;
                    }
                    result = new zzb(delegate);
                    break;
                }
            // Cases 15, 17 and 19 take the target instance as args[0], which lets static callers
            // reach a private method or field. An argument of the wrong type fails with
            // ClassCastException.
            case 15:
                result = ((FirebaseAnalytics) args[0]).zzb();
                break;
            case 17:
                ((FirebaseAnalytics) args[0]).zza((String) args[1]);
                break;
            case 19:
                result = ((FirebaseAnalytics) args[0]).zzb;
                break;
            // An id whose remainder matches no label returns null, so a void wrapper whose id
            // lands here does nothing at all.
            default:
                return null;
        }
        return result;
    }

    // Routes a call id to the matching instance implementation; the modulus is read at run time.
    private Object dispatch(int id, Object... args) {
        Object result = null;
        // Same remainder rule as the static dispatcher. The label sets of the two switches are
        // disjoint, so an id meant for one does nothing in the other.
        switch (id % (0x377a760f ^ FlagProvider.seed())) {
            case 1:
                try {
                    // A fresh cached id comes back wrapped in an already completed Task. Otherwise
                    // a callable built around this instance is submitted to the executor, so the
                    // lookup runs off the caller's thread.
                    String cachedId = zzb();
                    result = cachedId != null ? Tasks.forResult(cachedId) : Tasks.call(zza(), new zzc(this));
                    break;
                } catch (Exception e) {
                    zzag delegate = zzb;
                    int seed = ErrorConstants.seed();
                    // The key is the low 16 bits of seed XOR a fixed mask. (a | b) & (~a | ~b)
                    // equals a ^ b: for a=6, b=3 it gives 7 & ~2 = 5, which is 6 ^ 3.
                    short key = (short) ((seed | 0xffffbf59) & (~seed | ~-16551));
                    // The buffer is sized by the literal's UTF-16 length. Iterating by code point
                    // yields at most that many values, so the index stays inside the array.
                    int[] codes = new int[""
                            .length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int length = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.toValue(codePoint);
                        int sum = key;
                        int carry = length;
                        // Adds carry into sum without +. Each pass keeps the carry-free bitwise
                        // sum and moves the carry bits left. For sum=3, carry=5 the pairs run 6
                        // and 2, then 4 and 4, then 0 and 8, then 8 and 0, ending at 8 = 3 + 5.
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        // Each output value is the input value minus (key + position), so each
                        // character is shifted back by a larger offset than the one before it.
                        codes[length] = codec.fromValue(code - sum);
                        length++;
                    }
                    // The rebuilt message goes to the delegate together with the integer 5 and
                    // three null arguments, before the failed Task is made.
                    delegate.zza(5, new String(codes, 0, length), null, null, null);
                    result = Tasks.forException(e);
                    break;
                }
            case 2:
                try {
                    // Blocks the calling thread for at most 30000 ms waiting on the Firebase
                    // Installations id. Tasks.await throws IllegalStateException when called on
                    // the main thread, so this case has to run on another thread.
                    result = (String) Tasks.await(FirebaseInstallations.getInstance().getId(), 30000L, TimeUnit.MILLISECONDS);
                    break;
                } catch (ExecutionException e) {
                    // A failed lookup is rethrown unchecked with its underlying cause rather than
                    // the ExecutionException wrapper.
                    Throwable cause = e.getCause();
                    throw new IllegalStateException(cause);
                } catch (TimeoutException e) {
                    int seed = FlagSourceB.seed();
                    // The key is the seed XOR a fixed mask, written as ~m & s | ~s & m, which
                    // equals s ^ m. The shift on the next line is a second seed XOR another
                    // literal.
                    short key = (short) (~11926 & seed | ~seed & 0x2e96);
                    short shift = (short) (FlagSourceB.seed() ^ 0x7cf1);
                    int[] codes = new int[""
                            .length()];
                    CodePointIterator chars = new CodePointIterator("");
                    int length = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.toValue(codePoint);
                        int offset = key + length;
                        // (offset & code) + (offset | code) equals offset + code: for 5 and 9 it
                        // gives 1 + 13 = 14. The result is then lowered by shift.
                        codes[length] = codec.fromValue((offset & code) + (offset | code) - shift);
                        length++;
                    }
                    String message = new String(codes, 0, length);
                    // A timeout surfaces as IllegalThreadStateException carrying the rebuilt
                    // message. This keeps it distinct from the IllegalStateException thrown for
                    // failures and interrupts.
                    throw new IllegalThreadStateException(message);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            case 3:
                {
                    // The event name and bundle are forwarded as received. Nothing here checks the
                    // 1 to 40 character size declared on logEvent.
                    String name = (String) args[0];
                    Bundle params = (Bundle) args[1];
                    zzb.zza(name, params);
                    break;
                }
            case 4:
                // Clears the cached id before the delegate call. Every cache read from here on
                // returns null until a new id is stored, whether it falls inside or outside the
                // 1000 ms window.
                zza((String) null);
                zzb.zzb();
                break;
            case 5:
                {
                    // Unboxing throws NullPointerException if args[0] is null. The value is boxed
                    // again before it reaches the delegate.
                    boolean enabled = (Boolean) args[0];
                    zzb.zza(Boolean.valueOf(enabled));
                    break;
                }
            case 6:
                {
                    Activity activity = (Activity) args[0];
                    String screenName = (String) args[1];
                    String screenClass = (String) args[2];
                    // Activity, screen name and class override reach the delegate in that order,
                    // and the nullable names pass through unchanged.
                    zzb.zza(activity, screenName, screenClass);
                    break;
                }
            case 7:
                {
                    Bundle parameters = (Bundle) args[0];
                    zzb.zzc(parameters);
                    break;
                }
            case 8:
                {
                    // Unboxing the Long throws NullPointerException on a null argument. Cases 8
                    // and 9 differ only in which delegate method receives the value.
                    long duration = (Long) args[0];
                    zzb.zza(duration);
                    break;
                }
            case 9:
                {
                    long duration = (Long) args[0];
                    zzb.zzb(duration);
                    break;
                }
            case 10:
                {
                    String userId = (String) args[0];
                    // A null user id is passed on as null, with no check.
                    zzb.zza(userId);
                    break;
                }
            case 11:
                {
                    String name = (String) args[0];
                    String value = (String) args[1];
                    // Name and value are forwarded as two Strings. The size limits declared on
                    // setUserProperty are not checked here.
                    zzb.zza(name, value);
                    break;
                }
            case 16:
                // This uses the class lock shared with singleton creation, so building the
                // executor and building the first instance never run at the same time.
                synchronized (FirebaseAnalytics.class) {
                    if (zzf == null) {
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Bounded queue with capacity 100, passed to the executor's constructor.
                        // The raw type leaves its element type unchecked at compile time.
                        ArrayBlockingQueue queue = new ArrayBlockingQueue<>(100);
                        // Passes this instance, 0, 1, 30L with TimeUnit.SECONDS, and the queue.
                        // The result is stored in zzf, so later requests reuse it.
                        zzf = new zza(this, 0, 1, 30L, unit, queue);
                    }
                    result = zzf;
                    break;
                }
            case 18:
                {
                    String cachedId = (String) args[0];
                    // Writing the id and its stamp in one critical section on zze keeps them
                    // matched for the read case.
                    synchronized (zze) {
                        zzc = cachedId;
                        // The stamp comes from the same clock as the read case, so the difference
                        // measured there compares like with like.
                        zzd = DefaultClock.getInstance().elapsedRealtime();
                        // A break inside synchronized leaves the switch and releases the lock, so
                        // this case does not fall through into the read case below.
                        break;
                    }
                }
            case 20:
                synchronized (zze) {
                    // The cached id is only trusted for one second.
                    if (Math.abs(DefaultClock.getInstance().elapsedRealtime() - zzd) < 1000L) {
                        result = zzc;
                        break;
                    }
                    result = null;
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    /**
     * The cast to Task requires the selected case to return a Task. The cache-or-executor case
     * returns a completed, pending or failed Task depending on the cache and on whether submission
     * succeeded.
     */
    @NonNull
    public final Task<String> getAppInstanceId() {
        return (Task) dispatch(250619);
    }

    /**
     * Synchronous id accessor. The case that waits on the installations id blocks for up to 30000
     * ms and throws on failure, timeout or interrupt, so a caller on the main thread gets an
     * exception.
     */
    @Keep
    public final String getFirebaseInstanceId() {
        return (String) dispatch(103706);
    }

    public final void logEvent(@NonNull @Size(max = 40L, min = 1L) String name, @Nullable Bundle params) {
        dispatch(95065, name, params);
    }

    /**
     * Takes no arguments. In the reset case the cached id is cleared before the delegate is
     * called.
     */
    public final void resetAnalyticsData() {
        dispatch(30251);
    }

    /**
     * The boolean is autoboxed into the argument array and unboxed again by the receiving case.
     */
    public final void setAnalyticsCollectionEnabled(boolean enabled) {
        dispatch(337043, enabled);
    }

    @Deprecated
    @Keep
    @MainThread
    public final void setCurrentScreen(@NonNull Activity activity, @Nullable @Size(max = 36L, min = 1L) String screenName,
            @Nullable @Size(max = 36L, min = 1L) String screenClassOverride) {
        dispatch(229019, activity, screenName, screenClassOverride);
    }

    /**
     * A null bundle is allowed by the annotation and is forwarded unchanged.
     */
    public final void setDefaultEventParameters(@Nullable Bundle parameters) {
        dispatch(414823, parameters);
    }

    @Deprecated
    public final void setMinimumSessionDuration(long milliseconds) {
        // The milliseconds are autoboxed to Long, and the receiving case unboxes them before
        // calling the delegate.
        dispatch(241984, milliseconds);
    }

    public final void setSessionTimeoutDuration(long milliseconds) {
        // Takes the same boxing path as setMinimumSessionDuration under a different call id, so it
        // reaches its own case.
        dispatch(73466, milliseconds);
    }

    public final void setUserId(@Nullable String id) {
        // A null id is allowed by the annotation and reaches the delegate as null.
        dispatch(120998, id);
    }

    public final void setUserProperty(@NonNull @Size(max = 24L, min = 1L) String name,
            @Nullable @Size(max = 36L) String value) {
        // Both strings reach the delegate unchecked. The 24 and 36 character @Size limits are
        // hints only.
        dispatch(90752, name, value);
    }

    public Object invoke(int id, Object... args) {
        // Exposes the private instance dispatcher to any caller. An id with no matching remainder
        // returns null instead of failing.
        return dispatch(id, args);
    }

    /**
     * The fields are assigned in a static block rather than from constant expressions. Other
     * classes therefore read them at run time instead of inlining them, and the first access runs
     * the initializer.
     */
    public static class UserProperty {
        public static final String ALLOW_AD_PERSONALIZATION_SIGNALS;
        public static final String SIGN_UP_METHOD;

        // The names are decoded when the class is loaded.
        static {
            // Fixed mask built from literals only. Because (a | b) & (~a | ~b) is a ^ b,
            // signUpMask is signUpBase XOR a second literal.
            int signUpBase = ~1295705048 & 0x670e8509 | ~1729004809 & 0x4d3ae3d8;
            int signUpMask = (signUpBase | 0x2a342c12) & (~signUpBase | ~708062226);
            int signUpSeed = BitSource.seed();
            // ~m & s | ~s & m is another way of writing s ^ m. The (short) cast keeps the low 16
            // bits, so 0x12345 becomes 0x2345.
            short signUpKey = (short) (~signUpMask & signUpSeed | ~signUpSeed & signUpMask);
            int[] signUpCodes = new int["".length()];
            CodePointIterator signUpChars = new CodePointIterator("");
            int signUpLength = 0;
            while (signUpChars.hasNext()) {
                int codePoint = signUpChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int offset = signUpKey + signUpLength;
                // (offset & code) + (offset | code) is offset + code, where offset = key +
                // position; for example, key 4 at position 2 with code 10 gives 16.
                signUpCodes[signUpLength] = codec.fromValue((offset & code) + (offset | code));
                // (x & 1) + (x | 1) equals x + 1: for x=4 it is 0 + 5 = 5, and for x=5 it is 1 + 5
                // = 6.
                signUpLength = (signUpLength & 1) + (signUpLength | 1);
            }
            SIGN_UP_METHOD = new String(signUpCodes, 0, signUpLength);
            int adBase = 0x10c41cb0 ^ 0xfdd4e5e ^ 0xe0e6b943;
            int adMask = (0x54d6457e | 0x6d95c85b) & (~1423328638 | ~1838532699);
            int adBits = ~-960730675 & adMask | ~adMask & 0xc6bc69cd;
            int adSeed = ConstantSource.seed();
            int adNoise = ConstantSource.seed();
            // The helper receives the literal and two 16-bit keys, each a run-time seed XOR a
            // fixed value.
            ALLOW_AD_PERSONALIZATION_SIGNALS = StringDecoderK.decodeKeyed("",
                    (short) ((adSeed | adBase) & (~adSeed | ~adBase)), (short) ((adNoise | adBits) & (~adNoise | ~adBits)));
        }
    }

    /**
     * The initializer assigns the fields in its own order, not in declaration order. If any helper
     * throws, class initialization fails with ExceptionInInitializerError, and every later access
     * to Param throws NoClassDefFoundError.
     */
    public static class Param {
        public static final String ACHIEVEMENT_ID;
        public static final String ACLID;
        public static final String AFFILIATION;
        public static final String CAMPAIGN;
        public static final String CHARACTER;
        @Deprecated
        public static final String CHECKOUT_OPTION;
        @Deprecated
        public static final String CHECKOUT_STEP;
        public static final String CONTENT;
        public static final String CONTENT_TYPE;
        public static final String COUPON;
        public static final String CP1;
        public static final String CREATIVE_NAME;
        public static final String CREATIVE_SLOT;
        public static final String CURRENCY;
        public static final String DESTINATION;
        public static final String DISCOUNT;
        public static final String END_DATE;
        public static final String EXTEND_SESSION;
        public static final String FLIGHT_NUMBER;
        public static final String GROUP_ID;
        public static final String INDEX;
        public static final String ITEMS;
        public static final String ITEM_BRAND;
        public static final String ITEM_CATEGORY;
        public static final String ITEM_CATEGORY2;
        public static final String ITEM_CATEGORY3;
        public static final String ITEM_CATEGORY4;
        public static final String ITEM_CATEGORY5;
        public static final String ITEM_ID;
        @Deprecated
        public static final String ITEM_LIST;
        public static final String ITEM_LIST_ID;
        public static final String ITEM_LIST_NAME;
        @Deprecated
        public static final String ITEM_LOCATION_ID;
        public static final String ITEM_NAME;
        public static final String ITEM_VARIANT;
        public static final String LEVEL;
        public static final String LEVEL_NAME;
        public static final String LOCATION;
        public static final String LOCATION_ID;
        public static final String MEDIUM;
        public static final String METHOD;
        public static final String NUMBER_OF_NIGHTS;
        public static final String NUMBER_OF_PASSENGERS;
        public static final String NUMBER_OF_ROOMS;
        public static final String ORIGIN;
        public static final String PAYMENT_TYPE;
        public static final String PRICE;
        public static final String PROMOTION_ID;
        public static final String PROMOTION_NAME;
        public static final String QUANTITY;
        public static final String SCORE;
        public static final String SCREEN_CLASS;
        public static final String SCREEN_NAME;
        public static final String SEARCH_TERM;
        public static final String SHIPPING;
        public static final String SHIPPING_TIER;
        @Deprecated
        public static final String SIGN_UP_METHOD;
        public static final String SOURCE;
        public static final String START_DATE;
        public static final String SUCCESS;
        public static final String TAX;
        public static final String TERM;
        public static final String TRANSACTION_ID;
        public static final String TRAVEL_CLASS;
        public static final String VALUE;
        public static final String VIRTUAL_CURRENCY_NAME;

        // The names are decoded when the class is loaded.
        static {
            int virtualCurrencyMask = BitSource.seed() ^ 0x3d471369;
            int virtualCurrencySeed = ErrorConstants.seed();
            int virtualCurrencyBits = (virtualCurrencySeed | 0x564aa48f) & (~virtualCurrencySeed | ~1447732367);
            int virtualCurrencySalt = BitSource.seed();
            int virtualCurrencyNoise = BitSource.seed();
            // Two-key helper call: the first key is salt XOR mask and the second is noise XOR
            // bits, each truncated to 16 bits.
            VIRTUAL_CURRENCY_NAME = MessageStringHelper.decodeKeyed("",
                    (short) ((virtualCurrencySalt | virtualCurrencyMask) & (~virtualCurrencySalt | ~virtualCurrencyMask)),
                    (short) (~virtualCurrencyBits & virtualCurrencyNoise | ~virtualCurrencyNoise & virtualCurrencyBits));
            // Single-key helper call. The parentheses make the seed XOR the combined XOR of three
            // literals.
            VALUE = PrefixBuilder.decode("", (short) (IntConstants.seed() ^ (0x26f68671 ^ 0x760aea31 ^ 0xaf038781)));
            // travelMask and travelBits depend on literals only, so travelSeed is the only
            // run-time input to the key.
            int travelMask = (0x5731093d | 0x6432bb45) & (~1462831421 | ~1681046341);
            int travelBits = (travelMask | 0x3303da5d) & (~travelMask | ~855890525);
            int travelSeed = BitSource.seed();
            short travelKey = (short) ((travelSeed | travelBits) & (~travelSeed | ~travelBits));
            int[] travelCodes = new int["".length()];
            CodePointIterator travelChars = new CodePointIterator("");
            int travelLength = 0;
            while (travelChars.hasNext()) {
                int codePoint = travelChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Output is code minus (position XOR key), since ~a & b | ~b & a is a ^ b;
                // position 2 with key 7 subtracts 5.
                travelCodes[travelLength] = codec.fromValue(codec.toValue(codePoint) - (~travelLength & travelKey | ~travelKey & travelLength));
                // Same increment as elsewhere: (x & 1) + (x | 1) equals x + 1.
                travelLength = (travelLength & 1) + (travelLength | 1);
            }
            TRAVEL_CLASS = new String(travelCodes, 0, travelLength);
            int transactionMask = FlagSourceB.seed() ^ (~223012202 & 0x389e065 | ~59367525 & 0xd4ae56a);
            int transactionSeed = IntConstants.seed();
            int transactionBits = ~953615714 & 0x18fa93f8 | ~419075064 & 0x38d70562;
            int transactionSalt = ~transactionBits & transactionSeed | ~transactionSeed & transactionBits;
            int transactionNoise = FlagSourceB.seed();
            short transactionKey = (short) (~transactionMask & transactionNoise | ~transactionNoise & transactionMask);
            int transactionPad = FlagSourceB.seed();
            // transactionShift scales with position in the offset below, while the key itself is
            // doubled by the first carry loop.
            short transactionShift = (short) ((transactionPad | transactionSalt) & (~transactionPad | ~transactionSalt));
            int[] transactionCodes = new int["".length()];
            CodePointIterator transactionChars = new CodePointIterator("");
            int transactionLength = 0;
            while (transactionChars.hasNext()) {
                int codePoint = transactionChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[transactionLength % keys.length];
                int sum = transactionKey;
                int carry = transactionKey;
                // This carry loop adds the key to itself, leaving sum = 2 * key; a key of 3 gives
                // 6.
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // offset = 2 * key + position * shift: key 3, shift 4 and position 2 give 6 + 8 =
                // 14.
                int offset = sum + transactionLength * transactionShift;
                // Mixes the offset with this position's table entry by XOR. Positions cycle
                // through KeyTable.keys by modulo, and a zero-length table would throw
                // ArithmeticException.
                int mixed = (tableKey | offset) & (~tableKey | ~offset);
                // Adds the code value into mixed with the same carry technique, so the output is
                // code + (tableKey ^ offset).
                while (code != 0) {
                    int next = mixed ^ code;
                    code = (mixed & code) << 1;
                    mixed = next;
                }
                transactionCodes[transactionLength] = codec.fromValue(mixed);
                transactionLength = (transactionLength & 1) + (transactionLength | 1);
            }
            TRANSACTION_ID = new String(transactionCodes, 0, transactionLength);
            int termSeed = FlagSourceB.seed();
            int termMask = (termSeed | 0xf13cc1d3) & (~termSeed | ~-247676461);
            int termSalt = CancelConstants.seed();
            // Single-key helper call. The key is the cancel seed XOR termMask, which is itself a
            // flag seed XOR a literal.
            TERM = ErrorMessages.decode("", (short) ((termSalt | termMask) & (~termSalt | ~termMask)));
            int taxSeed = IntConstants.seed();
            int taxMask = (0x37bc3d04 | 0x17918970) & (~935083268 | ~395413872);
            // taxKey combines two run-time seeds and one literal mask by XOR.
            short taxKey = (short) (IntKeyD.seed() ^ (~taxMask & taxSeed | ~taxSeed & taxMask));
            int[] taxCodes = new int["".length()];
            CodePointIterator taxChars = new CodePointIterator("");
            int taxLength = 0;
            while (taxChars.hasNext()) {
                int codePoint = taxChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                // (k & k) + (k | k) is k + k, so doubled = 2 * key.
                int doubled = (taxKey & taxKey) + (taxKey | taxKey);
                // Output is code minus (2 * key + position): key 5, position 3 and code 20 give 20
                // - 13 = 7.
                taxCodes[taxLength] = codec.fromValue(code - ((doubled & taxLength) + (doubled | taxLength)));
                int step = 1;
                // Adds 1 to taxLength without +. With taxLength=3 the pairs run 2 and carry 2,
                // then 0 and 4, then 4 and 0, ending at 4.
                while (step != 0) {
                    int next = taxLength ^ step;
                    step = (taxLength & step) << 1;
                    taxLength = next;
                }
            }
            TAX = new String(taxCodes, 0, taxLength);
            // XOR of two literals, so successMask is a fixed value.
            int successMask = 0x49af7588 ^ 0x49af537a;
            int successBits = IntConstants.seed() ^ 0x202dfb72;
            int successSeed = FlagProvider.seed();
            short successKey = (short) (~successMask & successSeed | ~successSeed & successMask);
            int successSalt = FlagProvider.seed();
            short successShift = (short) (~successBits & successSalt | ~successSalt & successBits);
            int[] successCodes = new int["".length()];
            CodePointIterator successChars = new CodePointIterator("");
            int successLength = 0;
            while (successChars.hasNext()) {
                int codePoint = successChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int scaled = successLength * successShift;
                // Output is code minus ((position * shift) XOR key), so both the position and the
                // key change how far each character moves.
                successCodes[successLength] = codec.fromValue(code - ((scaled | successKey) & (~scaled | ~successKey)));
                int step = 1;
                while (step != 0) {
                    int next = successLength ^ step;
                    step = (successLength & step) << 1;
                    successLength = next;
                }
            }
            SUCCESS = new String(successCodes, 0, successLength);
            int startDateBase = 0x1f85005d ^ 0x1e876804;
            int startDateMask = (startDateBase | 0xfefdcc5f) & (~startDateBase | ~-16921505);
            int startDateSeed = ConstantSource.seed();
            int startDateBits = (0x13cb449a | 0xe11275aa) & (~332088474 | ~-518883926);
            int startDateSalt = (startDateSeed | startDateBits) & (~startDateSeed | ~startDateBits);
            int startDateNoise = IntConstants.seed();
            int startDatePad = IntConstants.seed();
            // Two-key helper call. Each key mixes run-time seeds with literal masks through the
            // XOR identities used above.
            START_DATE = MessageTemplate.decodeKeyed("",
                    (short) ((startDateNoise | startDateMask) & (~startDateNoise | ~startDateMask)),
                    (short) (~startDateSalt & startDatePad | ~startDatePad & startDateSalt));
            // The key is a flag seed XOR the XOR of two literals.
            short sourceKey = (short) (FlagProvider.seed() ^ (0x1ebbfb53 ^ 0x1ebbf71c));
            int[] sourceCodes = new int["".length()];
            CodePointIterator sourceChars = new CodePointIterator("");
            int sourceLength = 0;
            while (sourceChars.hasNext()) {
                int codePoint = sourceChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[sourceLength % keys.length];
                int sum = sourceKey;
                int carry = sourceLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (tableKey XOR (key + position)), with key + position formed
                // by the carry loop above.
                sourceCodes[sourceLength] = codec.fromValue(code - (tableKey ^ sum));
                sourceLength++;
            }
            SOURCE = new String(sourceCodes, 0, sourceLength);
            // This is a separate field from UserProperty.SIGN_UP_METHOD, with its own key and
            // formula.
            int signUpMask = ErrorConstants.seed() ^ 0x564af3c2;
            short signUpKey = (short) (FlagProvider.seed() ^ signUpMask);
            int[] signUpCodes = new int["".length()];
            CodePointIterator signUpChars = new CodePointIterator("");
            int signUpLength = 0;
            while (signUpChars.hasNext()) {
                int codePoint = signUpChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = signUpKey;
                // The two carry loops first double the key, then add the position, giving sum = 2
                // * key + position; key 4 at position 1 gives 9.
                int carry = signUpKey;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int rest = signUpLength;
                while (rest != 0) {
                    int next = sum ^ rest;
                    rest = (sum & rest) << 1;
                    sum = next;
                }
                // Output is sum + code, written as (sum & code) + (sum | code).
                signUpCodes[signUpLength] = codec.fromValue((sum & code) + (sum | code));
                signUpLength++;
            }
            SIGN_UP_METHOD = new String(signUpCodes, 0, signUpLength);
            int shippingTierBase = ~1457933856 & 0x1c59838c | ~475628428 & 0x56e64e20;
            int shippingTierMask = ~-1254075322 & shippingTierBase | ~shippingTierBase & 0xb5405446;
            int shippingTierBits = ~-964610162 & 0x397e9472 | ~964596850 & 0xc681378e;
            int shippingTierSeed = ConstantSource.seed();
            short shippingTierKey = (short) (~shippingTierMask & shippingTierSeed | ~shippingTierSeed & shippingTierMask);
            int shippingTierSalt = ConstantSource.seed();
            short shippingTierShift = (short) (~shippingTierBits & shippingTierSalt | ~shippingTierSalt & shippingTierBits);
            int[] shippingTierCodes = new int["".length()];
            CodePointIterator shippingTierChars = new CodePointIterator("");
            int shippingTierLength = 0;
            while (shippingTierChars.hasNext()) {
                int codePoint = shippingTierChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Plain + adds key, position and code; the carry loop then adds shift, so output =
                // key + position + code + shift.
                int sum = shippingTierKey + shippingTierLength + codec.toValue(codePoint);
                int carry = shippingTierShift;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                shippingTierCodes[shippingTierLength] = codec.fromValue(sum);
                shippingTierLength++;
            }
            SHIPPING_TIER = new String(shippingTierCodes, 0, shippingTierLength);
            int shippingSeed = IntKeyD.seed();
            int shippingMask = (shippingSeed | 0xee63a575) & (~shippingSeed | ~-295459467);
            int shippingSalt = ConstantSource.seed();
            short shippingKey = (short) (~shippingMask & shippingSalt | ~shippingSalt & shippingMask);
            int[] shippingCodes = new int["".length()];
            CodePointIterator shippingChars = new CodePointIterator("");
            int shippingLength = 0;
            while (shippingChars.hasNext()) {
                int codePoint = shippingChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                // doubled = 2 * key, and the next line adds the key once more for 3 * key; a key
                // of 4 gives 12.
                int doubled = shippingKey + shippingKey;
                int sum = (doubled & shippingKey) + (doubled | shippingKey);
                int carry = shippingLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (3 * key + position), with the position added by the carry
                // loop.
                shippingCodes[shippingLength] = codec.fromValue(code - sum);
                int step = 1;
                while (step != 0) {
                    int next = shippingLength ^ step;
                    step = (shippingLength & step) << 1;
                    shippingLength = next;
                }
            }
            SHIPPING = new String(shippingCodes, 0, shippingLength);
            int searchTermSeed = IntConstants.seed();
            int searchTermMask = (searchTermSeed | 0xdfd21897) & (~searchTermSeed | ~-539879273);
            int searchTermSalt = ErrorConstants.seed();
            short searchTermKey = (short) ((searchTermSalt | searchTermMask) & (~searchTermSalt | ~searchTermMask));
            int[] searchTermCodes = new int["".length()];
            CodePointIterator searchTermChars = new CodePointIterator("");
            int searchTermLength = 0;
            while (searchTermChars.hasNext()) {
                int codePoint = searchTermChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                // Starts from key + position, then adds code with the carry loop, so output = key
                // + position + code.
                int sum = (searchTermKey & searchTermLength) + (searchTermKey | searchTermLength);
                while (code != 0) {
                    int next = sum ^ code;
                    code = (sum & code) << 1;
                    sum = next;
                }
                searchTermCodes[searchTermLength] = codec.fromValue(sum);
                searchTermLength++;
            }
            SEARCH_TERM = new String(searchTermCodes, 0, searchTermLength);
            int screenNameMask = 0x168105f9 ^ 0xe97e8fdf;
            int screenNameSeed = BitSource.seed();
            int screenNameBits = (0x2c005e0b | 0xeeb8926d) & (~738221579 | ~-289893779);
            int screenNameSalt = ~screenNameBits & screenNameSeed | ~screenNameSeed & screenNameBits;
            int screenNameNoise = CancelConstants.seed();
            int screenNamePad = CancelConstants.seed();
            // Two-key helper call. Each key is a cancel seed XOR a value that depends on literals
            // or on a bit seed.
            SCREEN_NAME = StringDecoderK.decodeKeyed("", (short) (~screenNameMask & screenNameNoise | ~screenNameNoise & screenNameMask),
                    (short) (~screenNameSalt & screenNamePad | ~screenNamePad & screenNameSalt));
            // & binds tighter than ^, so the seed is XORed with the whole bracketed AND, not just
            // with its first operand.
            int screenClassMask = FlagSourceB.seed() ^ (0x1f549f98 | 0x1197f7b8) & (~525639576 | ~295172024);
            int screenClassSeed = IntKeyD.seed();
            short screenClassKey = (short) (~screenClassMask & screenClassSeed | ~screenClassSeed & screenClassMask);
            int[] screenClassCodes = new int["".length()];
            CodePointIterator screenClassChars = new CodePointIterator("");
            int screenClassLength = 0;
            while (screenClassChars.hasNext()) {
                int codePoint = screenClassChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Output is code minus (key + position), the sum written as (a & b) + (a | b).
                screenClassCodes[screenClassLength] = codec.fromValue(codec.toValue(codePoint) - ((screenClassKey & screenClassLength) + (screenClassKey | screenClassLength)));
                int step = 1;
                while (step != 0) {
                    int next = screenClassLength ^ step;
                    step = (screenClassLength & step) << 1;
                    screenClassLength = next;
                }
            }
            SCREEN_CLASS = new String(screenClassCodes, 0, screenClassLength);
            int scoreSeed = ConstantSource.seed();
            int scoreMask = ~220632458 & scoreSeed | ~scoreSeed & 0xd26958a;
            int scoreSalt = ErrorConstants.seed();
            int scoreBits = (0x71fc9116 | 0x27b62313) & (~1912377622 | ~666247955);
            int scoreNoise = ~scoreBits & scoreSalt | ~scoreSalt & scoreBits;
            int scorePad = BitSource.seed();
            int scoreTweak = BitSource.seed();
            // Two-key helper call: pad XOR scoreMask, and tweak XOR scoreNoise.
            SCORE = ErrorMessages.decodeKeyed("", (short) (~scoreMask & scorePad | ~scorePad & scoreMask), (short) ((scoreTweak | scoreNoise) & (~scoreTweak | ~scoreNoise)));
            int quantityMask = 0x28cf8b40 ^ 0xd73006bd;
            int quantityBits = IntKeyD.seed() ^ 0xee638e80;
            int quantitySeed = IntConstants.seed();
            short quantityKey = (short) ((quantitySeed | quantityMask) & (~quantitySeed | ~quantityMask));
            short quantityShift = (short) (IntConstants.seed() ^ quantityBits);
            int[] quantityCodes = new int["".length()];
            CodePointIterator quantityChars = new CodePointIterator("");
            int quantityLength = 0;
            while (quantityChars.hasNext()) {
                int codePoint = quantityChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Output is code minus (key + position), plus shift.
                quantityCodes[quantityLength] = codec.fromValue(codec.toValue(codePoint) - ((quantityKey & quantityLength) + (quantityKey | quantityLength)) + quantityShift);
                quantityLength++;
            }
            QUANTITY = new String(quantityCodes, 0, quantityLength);
            int promotionNameSeed = ConstantSource.seed();
            int promotionNameMask = (0x487ec991 | 0x45586aca) & (~1216268689 | ~1163422410);
            int promotionNameBits = ~promotionNameMask & promotionNameSeed | ~promotionNameSeed & promotionNameMask;
            int promotionNameSalt = FlagProvider.seed();
            // Single-key helper call. The key is a flag seed XOR bits derived from a constant seed
            // and a literal mask.
            PROMOTION_NAME = StringDecoder.decode("",
                    (short) ((promotionNameSalt | promotionNameBits) & (~promotionNameSalt | ~promotionNameBits)));
            int promotionIdMask = (0x7f2c1d74 | 0x2615d9ff) & (~2133597556 | ~638966271);
            // Two-key helper call. Both keys are flag seeds XOR values built only from literals.
            PROMOTION_ID = MessageStringHelper.decodeKeyed("",
                    (short) (FlagProvider.seed() ^ (~1496956775 & promotionIdMask | ~promotionIdMask & 0x5939bf67)),
                    (short) (FlagProvider.seed()
                    ^ ((0x7d23f608 | 0x29cc5390) & (~2099508744 | ~701256592) ^ 0x54efa4e2)));
            int priceSeed = ErrorConstants.seed();
            int priceMask = ~-1447751404 & priceSeed | ~priceSeed & 0xa9b51114;
            int priceSalt = ErrorConstants.seed();
            short priceKey = (short) ((priceSalt | priceMask) & (~priceSalt | ~priceMask));
            int[] priceCodes = new int["".length()];
            CodePointIterator priceChars = new CodePointIterator("");
            int priceLength = 0;
            while (priceChars.hasNext()) {
                int codePoint = priceChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int offset = ~priceLength & priceKey | ~priceKey & priceLength;
                // offset is position XOR key, and the output is offset + code; position 1 with key
                // 6 adds 7.
                priceCodes[priceLength] = codec.fromValue((offset & code) + (offset | code));
                priceLength = (priceLength & 1) + (priceLength | 1);
            }
            PRICE = new String(priceCodes, 0, priceLength);
            int paymentMask = (0x530446f8 | 0x42f68878) & (~1392789240 | ~1123453048);
            // & is evaluated before ^, so the error seed is XORed with the result of the bracketed
            // AND as a whole.
            PAYMENT_TYPE = StringDecoderD.decode("",
                    (short) (ErrorConstants.seed() ^ (paymentMask | 0xee0d275d) & (~paymentMask | ~-301127843)));
            int originMask = 0x74d47cfb ^ 0x4f66ec62;
            int originSeed = CancelConstants.seed();
            int originBits = 0x26884029 ^ 0xc70a5e10;
            int originSalt = ~originBits & originSeed | ~originSeed & originBits;
            short originKey = (short) (CancelConstants.seed() ^ (~-1001563777 & originMask | ~originMask & 0xc44d597f));
            int originNoise = CancelConstants.seed();
            // Two-key helper call: originKey from a cancel seed, and the second key from salt XOR
            // noise.
            ORIGIN = StringDecoder.decodeKeyed("", originKey, (short) (~originSalt & originNoise | ~originNoise & originSalt));
            int roomsMask = ~-2068127852 & 0x7b452df4 | ~2068131316 & 0x84badf94;
            int roomsSeed = IntConstants.seed();
            // Single-key helper call. The key is the integer seed XOR a literal-only mask.
            NUMBER_OF_ROOMS = ErrorMessages.decode("", (short) (~roomsMask & roomsSeed | ~roomsSeed & roomsMask));
            int passengersMask = BitSource.seed() ^ 0xc2b8d2a2;
            int passengersSeed = CancelConstants.seed();
            // Uses KeyTable's own decode with a single key, the cancel seed XOR a bit seed mixed
            // with a literal.
            NUMBER_OF_PASSENGERS = KeyTable.decode("",
                    (short) ((passengersSeed | passengersMask) & (~passengersSeed | ~passengersMask)));
            int nightsMask = ~-777885480 & 0x2e5dbba8 | ~777894824 & 0xd1a268d8;
            int nightsBits = (0x44e2ed47 | 0xbb1d554b) & (~1155722567 | ~-1155705525);
            int nightsSeed = CancelConstants.seed();
            short nightsKey = (short) (~nightsMask & nightsSeed | ~nightsSeed & nightsMask);
            int nightsSalt = CancelConstants.seed();
            short nightsShift = (short) ((nightsSalt | nightsBits) & (~nightsSalt | ~nightsBits));
            int[] nightsCodes = new int["".length()];
            CodePointIterator nightsChars = new CodePointIterator("");
            int nightsLength = 0;
            while (nightsChars.hasNext()) {
                int codePoint = nightsChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int scaled = nightsLength * nightsShift;
                // Output is code minus (key XOR (position * shift)).
                nightsCodes[nightsLength] = codec.fromValue(code - (~nightsKey & scaled | ~scaled & nightsKey));
                nightsLength = (nightsLength & 1) + (nightsLength | 1);
            }
            NUMBER_OF_NIGHTS = new String(nightsCodes, 0, nightsLength);
            int methodSeed = FlagProvider.seed();
            int methodMask = (methodSeed | 0xc885d54f) & (~methodSeed | ~-930753201);
            int methodSalt = IntConstants.seed();
            // Two-key helper call. The second key is an integer seed XOR the XOR of two literals.
            METHOD = MessageTemplate.decodeKeyed("", (short) (~methodMask & methodSalt | ~methodSalt & methodMask),
                    (short) (IntConstants.seed() ^ (0x25f3de1e ^ 0xda0c00c8)));
            // The key is a bit seed XOR a literal-only expression, so there is one run-time input.
            short mediumKey = (short) (BitSource.seed() ^ (~414453984 & 0x18b47e32 | ~414481970 & 0x18b410e0));
            int[] mediumCodes = new int["".length()];
            CodePointIterator mediumChars = new CodePointIterator("");
            int mediumLength = 0;
            while (mediumChars.hasNext()) {
                int codePoint = mediumChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[mediumLength % keys.length];
                int offset = (mediumKey & mediumLength) + (mediumKey | mediumLength);
                // Output is code minus (tableKey XOR (key + position)).
                mediumCodes[mediumLength] = codec.fromValue(code - ((tableKey | offset) & (~tableKey | ~offset)));
                mediumLength = (mediumLength & 1) + (mediumLength | 1);
            }
            MEDIUM = new String(mediumCodes, 0, mediumLength);
            int locationIdMask = 0x67f304af ^ 0x980cb6af;
            int locationIdSeed = ErrorConstants.seed();
            // Single-key helper call with the error seed XOR a literal mask.
            LOCATION_ID = ExceptionStringHelper.decode("", (short) (~locationIdMask & locationIdSeed | ~locationIdSeed & locationIdMask));
            int locationBase = (0x377e485f | 0x3dfd3397) & (~931022943 | ~1040003991);
            int locationMask = (locationBase | 0xf57c973a) & (~locationBase | ~-176384198);
            int locationSeed = IntConstants.seed();
            int locationBits = (0x314e8937 | 0xee9cc7b1) & (~827230519 | ~-291715151);
            int locationSalt = ~locationBits & locationSeed | ~locationSeed & locationBits;
            int locationNoise = ConstantSource.seed();
            int locationPad = ConstantSource.seed();
            // Two-key helper call. The keys come from a constant seed XOR a literal mask, and from
            // a pad seed XOR an integer-seed mix.
            LOCATION = StringDecoderE.decodeKeyed("", (short) (~locationMask & locationNoise | ~locationNoise & locationMask),
                    (short) (~locationSalt & locationPad | ~locationPad & locationSalt));
            int levelNameMask = CancelConstants.seed() ^ (~520981536 & 0x1702931 | ~24127793 & 0x1f0d8c20);
            int levelNameSeed = FlagProvider.seed();
            // KeyTable.unmask is used here instead of decode, again with one 16-bit key.
            LEVEL_NAME = KeyTable.unmask("", (short) (~levelNameMask & levelNameSeed | ~levelNameSeed & levelNameMask));
            int levelBase = ~131845305 & 0x4094f062 | ~1083502690 & 0x7dbccb9;
            int levelMask = ~1196386494 & levelBase | ~levelBase & 0x474f68be;
            int levelSeed = BitSource.seed();
            short levelKey = (short) ((levelSeed | levelMask) & (~levelSeed | ~levelMask));
            int[] levelCodes = new int["".length()];
            CodePointIterator levelChars = new CodePointIterator("");
            int levelLength = 0;
            while (levelChars.hasNext()) {
                int codePoint = levelChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int offset = (levelKey & levelLength) + (levelKey | levelLength);
                // Output is key + position + code, both sums written as (a & b) + (a | b).
                levelCodes[levelLength] = codec.fromValue((offset & code) + (offset | code));
                levelLength = (levelLength & 1) + (levelLength | 1);
            }
            LEVEL = new String(levelCodes, 0, levelLength);
            int variantMask = ErrorConstants.seed() ^ 0x564ab69e;
            int variantBase = (0x28c4ea28 | 0x38883d86) & (~683993640 | ~948452742);
            int variantBits = (variantBase | 0x104c812c) & (~variantBase | ~273449260);
            short variantKey = (short) (FlagProvider.seed() ^ variantMask);
            int variantSeed = FlagProvider.seed();
            short variantShift = (short) ((variantSeed | variantBits) & (~variantSeed | ~variantBits));
            int[] variantCodes = new int["".length()];
            CodePointIterator variantChars = new CodePointIterator("");
            int variantLength = 0;
            while (variantChars.hasNext()) {
                int codePoint = variantChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[variantLength % keys.length];
                // offset = position * shift + key: position 2, shift 3 and key 1 give 7.
                int offset = variantLength * variantShift + variantKey;
                // Output is code minus (offset XOR tableKey).
                variantCodes[variantLength] = codec.fromValue(code - (~offset & tableKey | ~tableKey & offset));
                int step = 1;
                while (step != 0) {
                    int next = variantLength ^ step;
                    step = (variantLength & step) << 1;
                    variantLength = next;
                }
            }
            ITEM_VARIANT = new String(variantCodes, 0, variantLength);
            int itemNameMask = 0x23cea4d8 ^ 0xdc3112e5;
            int itemNameSeed = ErrorConstants.seed();
            short itemNameKey = (short) ((itemNameSeed | itemNameMask) & (~itemNameSeed | ~itemNameMask));
            int[] itemNameCodes = new int["".length()];
            CodePointIterator itemNameChars = new CodePointIterator("");
            int itemNameLength = 0;
            while (itemNameChars.hasNext()) {
                int codePoint = itemNameChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Output is code minus (key + position), and the position advances by the carry
                // loop below.
                itemNameCodes[itemNameLength] = codec.fromValue(codec.toValue(codePoint) - ((itemNameKey & itemNameLength) + (itemNameKey | itemNameLength)));
                int step = 1;
                while (step != 0) {
                    int next = itemNameLength ^ step;
                    step = (itemNameLength & step) << 1;
                    itemNameLength = next;
                }
            }
            ITEM_NAME = new String(itemNameCodes, 0, itemNameLength);
            int itemLocationMask = ErrorConstants.seed() ^ (0x33b2af38 ^ 0x9a079feb);
            int itemLocationBits = BitSource.seed() ^ 0xc2b8b745;
            int itemLocationSeed = ErrorConstants.seed();
            short itemLocationKey = (short) ((itemLocationSeed | itemLocationMask) & (~itemLocationSeed | ~itemLocationMask));
            short itemLocationShift = (short) (ErrorConstants.seed() ^ itemLocationBits);
            int[] itemLocationCodes = new int["".length()];
            CodePointIterator itemLocationChars = new CodePointIterator("");
            int itemLocationLength = 0;
            while (itemLocationChars.hasNext()) {
                int codePoint = itemLocationChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = itemLocationKey;
                int carry = itemLocationLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // After the position is added, this loop adds code, so the value is key + position
                // + code before shift is subtracted.
                while (code != 0) {
                    int next = sum ^ code;
                    code = (sum & code) << 1;
                    sum = next;
                }
                itemLocationCodes[itemLocationLength] = codec.fromValue(sum - itemLocationShift);
                itemLocationLength++;
            }
            ITEM_LOCATION_ID = new String(itemLocationCodes, 0, itemLocationLength);
            int listNameMask = 0x6d8b37cb ^ 0x5c2204b7;
            int listNameSeed = CancelConstants.seed();
            int listNameBits = (0x631f93a0 | 0x7d625abb) & (~1663013792 | ~2103597755);
            int listNameSalt = ~listNameBits & listNameSeed | ~listNameSeed & listNameBits;
            short listNameKey = (short) (FlagProvider.seed() ^ (~833178539 & listNameMask | ~listNameMask & 0x31a94bab));
            int listNameNoise = FlagProvider.seed();
            short listNameShift = (short) (~listNameSalt & listNameNoise | ~listNameNoise & listNameSalt);
            int[] listNameCodes = new int["".length()];
            CodePointIterator listNameChars = new CodePointIterator("");
            int listNameLength = 0;
            while (listNameChars.hasNext()) {
                int codePoint = listNameChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = listNameKey;
                int carry = listNameLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position), plus shift.
                listNameCodes[listNameLength] = codec.fromValue(code - sum + listNameShift);
                listNameLength = (listNameLength & 1) + (listNameLength | 1);
            }
            ITEM_LIST_NAME = new String(listNameCodes, 0, listNameLength);
            int listIdMask = FlagProvider.seed() ^ 0xc885fb09;
            int listIdSeed = ConstantSource.seed();
            // Single-key helper call with the constant seed XOR a flag-seed mask.
            ITEM_LIST_ID = StringDecoder.decode("", (short) (~listIdMask & listIdSeed | ~listIdSeed & listIdMask));
            int listMask = CancelConstants.seed() ^ 0xe1823020;
            // Two-key helper call. Both keys are constant seeds XOR fixed or cancel-derived
            // values.
            ITEM_LIST = MessageStringHelper.decodeKeyed("", (short) (ConstantSource.seed() ^ listMask),
                    (short) (ConstantSource.seed() ^ (0x78c9be3c ^ 0x3a9b4548 ^ 0xbdad59bd)));
            int itemIdSeed = ConstantSource.seed();
            // Single-key helper call with a constant seed mixed twice: once in the mask and once
            // in the outer XOR.
            ITEM_ID = PrefixBuilder.decode("", (short) (ConstantSource.seed() ^ (~-220652672 & itemIdSeed | ~itemIdSeed & 0xf2d91b80)));
            int category5Seed = IntKeyD.seed();
            int category5Mask = (0x17f2fb27 | 0xf9914048) & (~401799975 | ~-107921336);
            int category5Bits = (category5Seed | category5Mask) & (~category5Seed | ~category5Mask);
            int category5Salt = ConstantSource.seed();
            // Single-key helper call. category5Bits mixes an IntKeyD seed with a literal mask
            // before the constant seed is applied.
            ITEM_CATEGORY5 = StringDecoderD.decode("", (short) (~category5Bits & category5Salt | ~category5Salt & category5Bits));
            int category4Base = 0x36d02b01 ^ 0x73566c08;
            int category4Mask = ~-1166426055 & category4Base | ~category4Base & 0xba79c039;
            int category4Bits = 0x4df1e283 ^ 0x26aa3e1c ^ 0x94a467b0;
            int category4Seed = IntConstants.seed();
            short category4Key = (short) ((category4Seed | category4Mask) & (~category4Seed | ~category4Mask));
            int category4Salt = IntConstants.seed();
            short category4Shift = (short) (~category4Bits & category4Salt | ~category4Salt & category4Bits);
            int[] category4Codes = new int["".length()];
            CodePointIterator category4Chars = new CodePointIterator("");
            int category4Length = 0;
            while (category4Chars.hasNext()) {
                int codePoint = category4Chars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[category4Length % keys.length];
                // sum starts at 2 * key, and the carry loop then adds position * shift.
                int sum = category4Key + category4Key;
                int carry = category4Length * category4Shift;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // The sum is XORed with the table entry, and the following loop adds code, so
                // output = code + (tableKey ^ sum).
                int mixed = tableKey ^ sum;
                while (code != 0) {
                    int next = mixed ^ code;
                    code = (mixed & code) << 1;
                    mixed = next;
                }
                category4Codes[category4Length] = codec.fromValue(mixed);
                int step = 1;
                while (step != 0) {
                    int next = category4Length ^ step;
                    step = (category4Length & step) << 1;
                    category4Length = next;
                }
            }
            ITEM_CATEGORY4 = new String(category4Codes, 0, category4Length);
            int category3Seed = CancelConstants.seed();
            // Single-key helper call. & binds before ^, so the constant seed is XORed with the
            // bracketed AND.
            ITEM_CATEGORY3 = ErrorMessages.decode("",
                    (short) (ConstantSource.seed() ^ (category3Seed | 0xe1827e2d) & (~category3Seed | ~-511541715)));
            int category2Base = ~1300246190 & 0x7f1cf1e7 | ~2132603367 & 0x4d802eae;
            int category2Mask = (category2Base | 0x329cf186) & (~category2Base | ~849146246);
            int category2Seed = FlagSourceB.seed();
            // KeyTable.decode with one key, from a FlagSourceB seed XOR a literal-only mask.
            ITEM_CATEGORY2 = KeyTable.decode("", (short) (~category2Mask & category2Seed | ~category2Seed & category2Mask));
            int categoryMask = ~-557368652 & 0x2138d9d8 | ~557373912 & 0xdec73ab4;
            int categorySeed = IntConstants.seed();
            short categoryKey = (short) (~categoryMask & categorySeed | ~categorySeed & categoryMask);
            // As elsewhere, & binds before ^, so the seed is XORed with the full AND of the two
            // brackets.
            short categoryShift = (short) (IntConstants.seed() ^ (0x7b0064f6 | 0x84ffff32) & (~2063623414 | ~-2063597774));
            int[] categoryCodes = new int["".length()];
            CodePointIterator categoryChars = new CodePointIterator("");
            int categoryLength = 0;
            while (categoryChars.hasNext()) {
                int codePoint = categoryChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // * binds before ^, so the amount subtracted is (position * shift) XOR key.
                categoryCodes[categoryLength] = codec.fromValue(codec.toValue(codePoint) - (categoryLength * categoryShift ^ categoryKey));
                categoryLength++;
            }
            ITEM_CATEGORY = new String(categoryCodes, 0, categoryLength);
            int brandSeed = FlagProvider.seed();
            int brandMask = ~-930747830 & brandSeed | ~brandSeed & 0xc885ea4a;
            // The key is the error seed XOR a literal-only value; the inner parentheses make the
            // final XOR apply to the AND result.
            short brandKey = (short) (ErrorConstants.seed()
                    ^ ((0x76ce7446 | 0x50b4e532) & (~1993241670 | ~1354032434) ^ 0xd98536ce));
            int brandSalt = ErrorConstants.seed();
            // Two-key helper call: brandKey, and the error seed XOR brandMask.
            ITEM_BRAND = MessageTemplate.decodeKeyed("", brandKey, (short) ((brandSalt | brandMask) & (~brandSalt | ~brandMask)));
            int itemsSeed = FlagProvider.seed();
            int itemsMask = (0x79df52d2 | 0x4ea5340d) & (~2044678866 | ~1319449613);
            int itemsBits = ~itemsMask & itemsSeed | ~itemsSeed & itemsMask;
            int itemsSalt = FlagProvider.seed();
            short itemsKey = (short) (~itemsBits & itemsSalt | ~itemsSalt & itemsBits);
            int[] itemsCodes = new int["".length()];
            CodePointIterator itemsChars = new CodePointIterator("");
            int itemsLength = 0;
            while (itemsChars.hasNext()) {
                int codePoint = itemsChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                // + binds before ^, so the subtracted amount is tableKey XOR (key + position);
                // table 6, key 1 and position 2 give 6 ^ 3 = 5.
                itemsCodes[itemsLength] = codec.fromValue(code - (keys[itemsLength % keys.length] ^ itemsKey + itemsLength));
                int step = 1;
                while (step != 0) {
                    int next = itemsLength ^ step;
                    step = (itemsLength & step) << 1;
                    itemsLength = next;
                }
            }
            ITEMS = new String(itemsCodes, 0, itemsLength);
            int indexSeed = IntKeyD.seed();
            int indexMask = ~947453944 & 0x29e4f53f | ~702870847 & 0x3878fff8;
            int indexBits = ~indexMask & indexSeed | ~indexSeed & indexMask;
            int indexSalt = FlagProvider.seed();
            // Single-key helper call. indexBits mixes an IntKeyD seed with a literal mask before
            // the flag seed is applied.
            INDEX = ExceptionStringHelper.decode("", (short) (~indexBits & indexSalt | ~indexSalt & indexBits));
            int groupSeed = IntConstants.seed();
            int groupMask = ConstantSource.seed() ^ 0xd26ae06;
            short groupKey = (short) (BitSource.seed() ^ (groupSeed | 0x202dc915) & (~groupSeed | ~539871509));
            int groupSalt = BitSource.seed();
            // Two-key helper call: groupKey from a bit seed, and the second key from another bit
            // seed XOR a constant-seed mask.
            GROUP_ID = StringDecoderE.decodeKeyed("", groupKey, (short) (~groupMask & groupSalt | ~groupSalt & groupMask));
            int flightMask = 0x21d2d264 ^ 0x21d2d178;
            int flightSeed = BitSource.seed();
            short flightKey = (short) (~flightMask & flightSeed | ~flightSeed & flightMask);
            int[] flightCodes = new int["".length()];
            CodePointIterator flightChars = new CodePointIterator("");
            int flightLength = 0;
            while (flightChars.hasNext()) {
                int codePoint = flightChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = flightKey;
                int carry = flightKey;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // sum is 2 * key, so the amount subtracted is 3 * key + position; key 2 at
                // position 1 subtracts 7.
                flightCodes[flightLength] = codec.fromValue(code - ((sum & flightKey) + (sum | flightKey) + flightLength));
                int step = 1;
                while (step != 0) {
                    int next = flightLength ^ step;
                    step = (flightLength & step) << 1;
                    flightLength = next;
                }
            }
            FLIGHT_NUMBER = new String(flightCodes, 0, flightLength);
            int sessionSeed = FlagProvider.seed();
            int sessionMask = 0x706413e8 ^ 0x471e7ba8;
            // ExceptionStringHelper.unmask with one key, an IntKeyD seed XOR a flag-seed mix.
            EXTEND_SESSION = ExceptionStringHelper.unmask("",
                    (short) (IntKeyD.seed() ^ (~sessionMask & sessionSeed | ~sessionSeed & sessionMask)));
            int endDateSeed = BitSource.seed();
            int endDateMask = (0x1b67b254 | 0xd9df7b0b) & (~459780692 | ~-639665397);
            int endDateBits = (endDateSeed | endDateMask) & (~endDateSeed | ~endDateMask);
            int endDateSalt = FlagProvider.seed() ^ 0xc885c6ff;
            int endDateNoise = ConstantSource.seed();
            short endDateKey = (short) ((endDateNoise | endDateBits) & (~endDateNoise | ~endDateBits));
            short endDateShift = (short) (ConstantSource.seed() ^ endDateSalt);
            int[] endDateCodes = new int["".length()];
            CodePointIterator endDateChars = new CodePointIterator("");
            int endDateLength = 0;
            while (endDateChars.hasNext()) {
                int codePoint = endDateChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[endDateLength % keys.length];
                int offset = endDateLength * endDateShift + endDateKey;
                // Output is code minus ((position * shift + key) XOR tableKey), the same shape as
                // ITEM_VARIANT.
                endDateCodes[endDateLength] = codec.fromValue(code - (~offset & tableKey | ~tableKey & offset));
                endDateLength++;
            }
            END_DATE = new String(endDateCodes, 0, endDateLength);
            int discountBase = 0x70e0a517 ^ 0x50aaef89;
            int discountMask = ~-541733255 & discountBase | ~discountBase & 0xdfb5ce79;
            int discountSeed = ErrorConstants.seed();
            short discountKey = (short) (~discountMask & discountSeed | ~discountSeed & discountMask);
            int[] discountCodes = new int["".length()];
            CodePointIterator discountChars = new CodePointIterator("");
            int discountLength = 0;
            while (discountChars.hasNext()) {
                int codePoint = discountChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = discountKey;
                int carry = discountLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position), with the sum built by the carry loop.
                discountCodes[discountLength] = codec.fromValue(code - sum);
                discountLength = (discountLength & 1) + (discountLength | 1);
            }
            DISCOUNT = new String(discountCodes, 0, discountLength);
            int destinationMask = CancelConstants.seed() ^ (0x27e3cf4e | 0x399e35dd) & (~669241166 | ~966669789);
            int destinationBits = FlagSourceB.seed() ^ 0xec34bda;
            int destinationSeed = FlagProvider.seed();
            short destinationKey = (short) (~destinationMask & destinationSeed | ~destinationSeed & destinationMask);
            int destinationSalt = FlagProvider.seed();
            short destinationShift = (short) ((destinationSalt | destinationBits) & (~destinationSalt | ~destinationBits));
            int[] destinationCodes = new int["".length()];
            CodePointIterator destinationChars = new CodePointIterator("");
            int destinationLength = 0;
            while (destinationChars.hasNext()) {
                int codePoint = destinationChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int offset = (destinationKey & destinationLength) + (destinationKey | destinationLength);
                // offset = key + position, and the output is offset + code - shift.
                destinationCodes[destinationLength] = codec.fromValue((offset & code) + (offset | code) - destinationShift);
                int step = 1;
                while (step != 0) {
                    int next = destinationLength ^ step;
                    step = (destinationLength & step) << 1;
                    destinationLength = next;
                }
            }
            DESTINATION = new String(destinationCodes, 0, destinationLength);
            int currencyMask = ~690094800 & 0x29226ba6 | ~690121638 & 0x292202d0;
            int currencyBits = ~1621512527 & 0x60a652d0 | ~1621512912 & 0x60a6514f;
            int currencySeed = FlagSourceB.seed();
            int currencySalt = FlagSourceB.seed();
            // Two-key helper call. Both keys are FlagSourceB seeds XOR literal-only masks.
            CURRENCY = PrefixBuilder.decodeKeyed("", (short) ((currencySeed | currencyMask) & (~currencySeed | ~currencyMask)),
                    (short) (~currencyBits & currencySalt | ~currencySalt & currencyBits));
            int slotSeed = BitSource.seed();
            int slotMask = ~910524105 & 0xb027fde | ~184713182 & 0x36457ec9;
            int slotBits = (slotSeed | slotMask) & (~slotSeed | ~slotMask);
            int slotSalt = FlagProvider.seed();
            short slotKey = (short) ((slotSalt | slotBits) & (~slotSalt | ~slotBits));
            int[] slotCodes = new int["".length()];
            CodePointIterator slotChars = new CodePointIterator("");
            int slotLength = 0;
            while (slotChars.hasNext()) {
                int codePoint = slotChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = slotKey;
                int carry = slotKey;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int tripled = (sum & slotKey) + (sum | slotKey);
                // tripled is 3 * key, so the output is 3 * key + position + code; key 2 at
                // position 1 with code 10 gives 17.
                slotCodes[slotLength] = codec.fromValue((tripled & slotLength) + (tripled | slotLength) + code);
                slotLength++;
            }
            CREATIVE_SLOT = new String(slotCodes, 0, slotLength);
            int creativeSeed = FlagSourceB.seed();
            int creativeBase = 0x4509b55c ^ 0xb4357b6c;
            int creativeMask = ~creativeBase & creativeSeed | ~creativeSeed & creativeBase;
            int creativeBits = 0xbfd53d1 ^ 0xf402c19f;
            int creativeSalt = CancelConstants.seed();
            int creativeNoise = CancelConstants.seed();
            // Two-key helper call. Both keys combine cancel seeds with masks built from a
            // FlagSourceB seed or literals.
            CREATIVE_NAME = MessageStringHelper.decodeKeyed("", (short) ((creativeSalt | creativeMask) & (~creativeSalt | ~creativeMask)),
                    (short) (~creativeBits & creativeNoise | ~creativeNoise & creativeBits));
            int cp1Seed = FlagProvider.seed();
            // Single-key helper call: the error seed XOR a flag-seed mix.
            CP1 = PrefixBuilder.decode("", (short) (ErrorConstants.seed() ^ (~-930764296 & cp1Seed | ~cp1Seed & 0xc885a9f8)));
            // The key is the error seed XOR a value computed from literals only.
            COUPON = StringDecoderD.decode("",
                    (short) (ErrorConstants.seed() ^ (~-1923752337 & 0x72aa6ccd | ~1923771597 & 0x8d55de6f)));
            int contentTypeSeed = ErrorConstants.seed();
            int contentTypeBase = ~1247987749 & 0x1c2847ca | ~472401866 & 0x4a62c825;
            int contentTypeMask = (contentTypeSeed | contentTypeBase) & (~contentTypeSeed | ~contentTypeBase);
            int contentTypeSalt = ConstantSource.seed();
            int contentTypeBits = (contentTypeSalt | 0xd269194) & (~contentTypeSalt | ~220631444);
            int contentTypeNoise = FlagProvider.seed();
            short contentTypeKey = (short) (~contentTypeMask & contentTypeNoise | ~contentTypeNoise & contentTypeMask);
            int contentTypePad = FlagProvider.seed();
            short contentTypeShift = (short) ((contentTypePad | contentTypeBits) & (~contentTypePad | ~contentTypeBits));
            int[] contentTypeCodes = new int["".length()];
            CodePointIterator contentTypeChars = new CodePointIterator("");
            int contentTypeLength = 0;
            while (contentTypeChars.hasNext()) {
                int codePoint = contentTypeChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[contentTypeLength % keys.length];
                int sum = (contentTypeKey & contentTypeKey) + (contentTypeKey | contentTypeKey);
                int carry = contentTypeLength * contentTypeShift;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // sum = 2 * key + position * shift, and the output is (tableKey XOR sum) + code.
                contentTypeCodes[contentTypeLength] = codec.fromValue((tableKey ^ sum) + code);
                contentTypeLength = (contentTypeLength & 1) + (contentTypeLength | 1);
            }
            CONTENT_TYPE = new String(contentTypeCodes, 0, contentTypeLength);
            int contentMask = (0x5ef497e6 | 0x5ef4f700) & (~1593087974 | ~1593112320);
            int contentSeed = FlagSourceB.seed();
            short contentKey = (short) (~contentMask & contentSeed | ~contentSeed & contentMask);
            int[] contentCodes = new int["".length()];
            CodePointIterator contentChars = new CodePointIterator("");
            int contentLength = 0;
            while (contentChars.hasNext()) {
                int codePoint = contentChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[contentLength % keys.length];
                int doubled = contentKey + contentKey;
                int offset = (doubled & contentLength) + (doubled | contentLength);
                // offset = 2 * key + position, and the output is (offset XOR tableKey) + code.
                contentCodes[contentLength] = codec.fromValue((~offset & tableKey | ~tableKey & offset) + code);
                contentLength = (contentLength & 1) + (contentLength | 1);
            }
            CONTENT = new String(contentCodes, 0, contentLength);
            int checkoutStepMask = (~1784263259 & 0xe584f5e | ~240668510 & 0x6a59b25b) ^ 0x640192e2;
            int checkoutStepSeed = FlagSourceB.seed();
            // KeyTable.decode with one key, the FlagSourceB seed XOR a literal-only mask.
            CHECKOUT_STEP = KeyTable.decode("", (short) (~checkoutStepMask & checkoutStepSeed | ~checkoutStepSeed & checkoutStepMask));
            int checkoutOptionBase = (0x48c8d407 | 0x68d09b52) & (~1221121031 | ~1758501714);
            int checkoutOptionMask = (checkoutOptionBase | 0x20183366) & (~checkoutOptionBase | ~538456934);
            int checkoutOptionBits = CancelConstants.seed() ^ 0x1e7db587;
            int checkoutOptionSeed = FlagSourceB.seed();
            int checkoutOptionSalt = FlagSourceB.seed();
            // Two-key helper call. Both keys are FlagSourceB seeds XOR masks from literals or a
            // cancel seed.
            CHECKOUT_OPTION = StringDecoderJ.decodeKeyed("",
                    (short) ((checkoutOptionSeed | checkoutOptionMask) & (~checkoutOptionSeed | ~checkoutOptionMask)),
                    (short) ((checkoutOptionSalt | checkoutOptionBits) & (~checkoutOptionSalt | ~checkoutOptionBits)));
            int characterMask = 0x3489a478 ^ 0xcb7621f4;
            int characterSeed = CancelConstants.seed();
            // Two-key helper call. The second key is a cancel seed XOR a literal-only value.
            CHARACTER = MessageTemplate.decodeKeyed("", (short) ((characterSeed | characterMask) & (~characterSeed | ~characterMask)),
                    (short) (CancelConstants.seed() ^ (~-227598900 & 0xd9084b6 | ~227574966 & 0xf26f1dcc)));
            // & binds before ^, so the trailing literal is XORed with the AND result.
            int campaignMask = (0x5552228 | 0x43e401a9) & (~89465384 | ~1139016105) ^ 0xb94e952b;
            int campaignSeed = ErrorConstants.seed();
            short campaignKey = (short) (~campaignMask & campaignSeed | ~campaignSeed & campaignMask);
            int[] campaignCodes = new int["".length()];
            CodePointIterator campaignChars = new CodePointIterator("");
            int campaignLength = 0;
            while (campaignChars.hasNext()) {
                int codePoint = campaignChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[campaignLength % keys.length];
                int offset = campaignKey + campaignLength;
                // Output is code minus (tableKey XOR (key + position)).
                campaignCodes[campaignLength] = codec.fromValue(code - ((tableKey | offset) & (~tableKey | ~offset)));
                int step = 1;
                while (step != 0) {
                    int next = campaignLength ^ step;
                    step = (campaignLength & step) << 1;
                    campaignLength = next;
                }
            }
            CAMPAIGN = new String(campaignCodes, 0, campaignLength);
            int affiliationSeed = BitSource.seed();
            int affiliationMask = ~-1028082924 & affiliationSeed | ~affiliationSeed & 0xc2b8b314;
            int affiliationSalt = ConstantSource.seed();
            // Single-key helper call. The key is a constant seed XOR a mask mixed from a bit seed.
            AFFILIATION = ExceptionStringHelper.decode("", (short) (~affiliationMask & affiliationSalt | ~affiliationSalt & affiliationMask));
            int aclidSeed = CancelConstants.seed();
            int aclidBase = (0x15883a75 | 0xf40a408c) & (~361249397 | ~-200654708);
            int aclidMask = ~aclidBase & aclidSeed | ~aclidSeed & aclidBase;
            int aclidSalt = ConstantSource.seed();
            int aclidBits = ~-220629473 & aclidSalt | ~aclidSalt & 0xf2d9761f;
            int aclidNoise = ConstantSource.seed();
            short aclidKey = (short) (~aclidMask & aclidNoise | ~aclidNoise & aclidMask);
            int aclidPad = ConstantSource.seed();
            short aclidShift = (short) ((aclidPad | aclidBits) & (~aclidPad | ~aclidBits));
            int[] aclidCodes = new int["".length()];
            CodePointIterator aclidChars = new CodePointIterator("");
            int aclidLength = 0;
            while (aclidChars.hasNext()) {
                int codePoint = aclidChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = aclidKey;
                int carry = aclidLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int total = sum + code;
                // total = key + position + code, and shift is added last, written as (a & b) + (a
                // | b).
                aclidCodes[aclidLength] = codec.fromValue((total & aclidShift) + (total | aclidShift));
                aclidLength = (aclidLength & 1) + (aclidLength | 1);
            }
            ACLID = new String(aclidCodes, 0, aclidLength);
            int achievementMask = ConstantSource.seed() ^ 0xd269136;
            int achievementSeed = FlagProvider.seed();
            // KeyTable.unmask with one key, the flag seed XOR a constant-seed mask.
            ACHIEVEMENT_ID = KeyTable.unmask("", (short) ((achievementSeed | achievementMask) & (~achievementSeed | ~achievementMask)));
        }
    }

    /**
     * Event names get their own static initializer, which runs on first access to Event,
     * independently of Param and UserProperty.
     */
    public static class Event {
        public static final String ADD_PAYMENT_INFO;
        public static final String ADD_SHIPPING_INFO;
        public static final String ADD_TO_CART;
        public static final String ADD_TO_WISHLIST;
        public static final String APP_OPEN;
        public static final String BEGIN_CHECKOUT;
        public static final String CAMPAIGN_DETAILS;
        @Deprecated
        public static final String CHECKOUT_PROGRESS;
        public static final String EARN_VIRTUAL_CURRENCY;
        @Deprecated
        public static final String ECOMMERCE_PURCHASE;
        public static final String GENERATE_LEAD;
        public static final String JOIN_GROUP;
        public static final String LEVEL_END;
        public static final String LEVEL_START;
        public static final String LEVEL_UP;
        public static final String LOGIN;
        public static final String POST_SCORE;
        @Deprecated
        public static final String PRESENT_OFFER;
        public static final String PURCHASE;
        @Deprecated
        public static final String PURCHASE_REFUND;
        public static final String REFUND;
        public static final String REMOVE_FROM_CART;
        public static final String SCREEN_VIEW;
        public static final String SEARCH;
        public static final String SELECT_CONTENT;
        public static final String SELECT_ITEM;
        public static final String SELECT_PROMOTION;
        @Deprecated
        public static final String SET_CHECKOUT_OPTION;
        public static final String SHARE;
        public static final String SIGN_UP;
        public static final String SPEND_VIRTUAL_CURRENCY;
        public static final String TUTORIAL_BEGIN;
        public static final String TUTORIAL_COMPLETE;
        public static final String UNLOCK_ACHIEVEMENT;
        public static final String VIEW_CART;
        public static final String VIEW_ITEM;
        public static final String VIEW_ITEM_LIST;
        public static final String VIEW_PROMOTION;
        public static final String VIEW_SEARCH_RESULTS;

        // The names are decoded when the class is loaded.
        static {
            int searchResultsMask = (0x9a33632 | 0x9a37fda) & (~161691186 | ~161710042);
            int searchResultsSeed = IntKeyD.seed();
            int searchResultsSalt = IntKeyD.seed();
            short searchResultsKey = (short) ((searchResultsSalt | searchResultsMask) & (~searchResultsSalt | ~searchResultsMask));
            // The shift is an IntKeyD seed XOR a mix of another IntKeyD seed and a literal.
            short searchResultsShift = (short) (IntKeyD.seed() ^ (~295450396 & searchResultsSeed | ~searchResultsSeed & 0x119c371c));
            int[] searchResultsCodes = new int[""
                    .length()];
            CodePointIterator searchResultsChars = new CodePointIterator("");
            int searchResultsLength = 0;
            while (searchResultsChars.hasNext()) {
                int codePoint = searchResultsChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = searchResultsKey;
                int carry = searchResultsLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // This loop adds code after the position, and shift is subtracted below, so output
                // = key + position + code - shift.
                while (code != 0) {
                    int next = sum ^ code;
                    code = (sum & code) << 1;
                    sum = next;
                }
                searchResultsCodes[searchResultsLength] = codec.fromValue(sum - searchResultsShift);
                searchResultsLength = (searchResultsLength & 1) + (searchResultsLength | 1);
            }
            VIEW_SEARCH_RESULTS = new String(searchResultsCodes, 0, searchResultsLength);
            int viewPromotionBase = ~1156558958 & 0x6263da5f | ~1650711135 & 0x44efb06e;
            int viewPromotionMask = ~646725530 & viewPromotionBase | ~viewPromotionBase & 0x268c3f9a;
            short viewPromotionKey = (short) (BitSource.seed() ^ ((~1094065029 & 0x1571a9a3 | ~359770531 & 0x41361b85) ^ 0x5447a07d));
            int viewPromotionSeed = BitSource.seed();
            // Two-key helper call: viewPromotionKey, and a bit seed XOR a literal-only mask.
            VIEW_PROMOTION = PrefixBuilder.decodeKeyed("", viewPromotionKey, (short) (~viewPromotionMask & viewPromotionSeed | ~viewPromotionSeed & viewPromotionMask));
            int itemListSeed = IntKeyD.seed();
            int itemListBase = 0x66183ef9 ^ 0x887bd4aa;
            int itemListMask = ~itemListBase & itemListSeed | ~itemListSeed & itemListBase;
            int itemListSalt = CancelConstants.seed();
            short itemListKey = (short) ((itemListSalt | itemListMask) & (~itemListSalt | ~itemListMask));
            int[] itemListCodes = new int["".length()];
            CodePointIterator itemListChars = new CodePointIterator("");
            int itemListLength = 0;
            while (itemListChars.hasNext()) {
                int codePoint = itemListChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                // offset = 3 * key + position; key 2 at position 1 gives 7.
                int offset = itemListKey + itemListKey + itemListKey + itemListLength;
                itemListCodes[itemListLength] = codec.fromValue((offset & code) + (offset | code));
                itemListLength = (itemListLength & 1) + (itemListLength | 1);
            }
            VIEW_ITEM_LIST = new String(itemListCodes, 0, itemListLength);
            int viewItemSeed = ConstantSource.seed();
            int viewItemBase = ~1149400430 & 0x7a5a1fc | ~128295420 & 0x4482756e;
            int viewItemMask = ~-1126673498 & viewItemBase | ~viewItemBase & 0xbcd853a6;
            short viewItemKey = (short) (IntConstants.seed() ^ (viewItemSeed | 0xf2d94467) & (~viewItemSeed | ~-220642201));
            int viewItemSalt = IntConstants.seed();
            // Two-key helper call: viewItemKey, and an integer seed XOR a literal-only mask.
            VIEW_ITEM = MessageStringHelper.decodeKeyed("", viewItemKey, (short) (~viewItemMask & viewItemSalt | ~viewItemSalt & viewItemMask));
            int cartMask = BitSource.seed() ^ 0xc2b8932b;
            int cartSeed = ErrorConstants.seed();
            short cartKey = (short) ((cartSeed | cartMask) & (~cartSeed | ~cartMask));
            int[] cartCodes = new int["".length()];
            CodePointIterator cartChars = new CodePointIterator("");
            int cartLength = 0;
            while (cartChars.hasNext()) {
                int codePoint = cartChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int offset = cartKey ^ cartLength;
                // Output is (key XOR position) + code.
                cartCodes[cartLength] = codec.fromValue((offset & code) + (offset | code));
                int step = 1;
                while (step != 0) {
                    int next = cartLength ^ step;
                    step = (cartLength & step) << 1;
                    cartLength = next;
                }
            }
            VIEW_CART = new String(cartCodes, 0, cartLength);
            int unlockSeed = FlagProvider.seed();
            int unlockMask = ~-930758873 & unlockSeed | ~unlockSeed & 0xc885bf27;
            int unlockSalt = IntConstants.seed();
            short unlockKey = (short) ((unlockSalt | unlockMask) & (~unlockSalt | ~unlockMask));
            int[] unlockCodes = new int["".length()];
            CodePointIterator unlockChars = new CodePointIterator("");
            int unlockLength = 0;
            while (unlockChars.hasNext()) {
                int codePoint = unlockChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Output is code minus (key XOR position).
                unlockCodes[unlockLength] = codec.fromValue(codec.toValue(codePoint) - (unlockKey ^ unlockLength));
                unlockLength = (unlockLength & 1) + (unlockLength | 1);
            }
            UNLOCK_ACHIEVEMENT = new String(unlockCodes, 0, unlockLength);
            int tutorialCompleteMask = BitSource.seed() ^ 0x3d473dc0;
            int tutorialCompleteSeed = CancelConstants.seed();
            int tutorialCompleteSalt = FlagSourceB.seed();
            // Two-key helper call. The second key applies a FlagSourceB seed to a cancel-seed mix.
            TUTORIAL_COMPLETE = StringDecoder.decodeKeyed("",
                    (short) ((tutorialCompleteSalt | tutorialCompleteMask) & (~tutorialCompleteSalt | ~tutorialCompleteMask)),
                    (short) (FlagSourceB.seed() ^ (~511568395 & tutorialCompleteSeed | ~tutorialCompleteSeed & 0x1e7dea0b)));
            int tutorialBeginMask = ~-1927119355 & 0x72dd8c8d | ~1927122061 & 0x8d227e05;
            int tutorialBeginSeed = ConstantSource.seed();
            // Single-key helper call with a constant seed XOR a literal-only mask.
            TUTORIAL_BEGIN = ErrorMessages.decode("", (short) ((tutorialBeginSeed | tutorialBeginMask) & (~tutorialBeginSeed | ~tutorialBeginMask)));
            short spendKey = (short) (FlagSourceB.seed() ^ (0x2b93445a | 0x2b934362) & (~731071578 | ~731071330));
            int[] spendCodes = new int[""
                    .length()];
            CodePointIterator spendChars = new CodePointIterator("");
            int spendLength = 0;
            while (spendChars.hasNext()) {
                int codePoint = spendChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = spendKey;
                int carry = spendKey;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int rest = spendLength;
                while (rest != 0) {
                    int next = sum ^ rest;
                    rest = (sum & rest) << 1;
                    sum = next;
                }
                // sum is 2 * key + position, and the output is code minus that.
                spendCodes[spendLength] = codec.fromValue(code - sum);
                spendLength++;
            }
            SPEND_VIRTUAL_CURRENCY = new String(spendCodes, 0, spendLength);
            int signUpBase = 0x314921f8 ^ 0x21354b92;
            int signUpMask = ~276592615 & signUpBase | ~signUpBase & 0x107c77e7;
            int signUpBits = (0x7a22dc9c | 0x1cbd2ff0) & (~2049105052 | ~482160624);
            int signUpSalt = ~1721743540 & signUpBits | ~signUpBits & 0x669fb8b4;
            int signUpSeed = FlagSourceB.seed();
            int signUpNoise = FlagSourceB.seed();
            // Two-key helper call. Both keys are FlagSourceB seeds XOR literal-only masks.
            SIGN_UP = StringDecoderJ.decodeKeyed("", (short) (~signUpMask & signUpSeed | ~signUpSeed & signUpMask),
                    (short) (~signUpSalt & signUpNoise | ~signUpNoise & signUpSalt));
            int shareMask = (0x3f2d82eb | 0x1ffc9e7b) & (~1059947243 | ~536649339);
            int shareBits = ~613397073 & 0x248fdc5a | ~613407834 & 0x248fb251;
            short shareKey = (short) (BitSource.seed() ^ (shareMask | 0x20d10119) & (~shareMask | ~550568217));
            int shareSeed = BitSource.seed();
            short shareShift = (short) (~shareBits & shareSeed | ~shareSeed & shareBits);
            int[] shareCodes = new int["".length()];
            CodePointIterator shareChars = new CodePointIterator("");
            int shareLength = 0;
            while (shareChars.hasNext()) {
                int codePoint = shareChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = shareKey;
                int carry = shareLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position), minus shift.
                shareCodes[shareLength] = codec.fromValue(code - sum - shareShift);
                shareLength++;
            }
            SHARE = new String(shareCodes, 0, shareLength);
            int checkoutOptionSeed = IntKeyD.seed();
            int checkoutOptionMask = (checkoutOptionSeed | 0x119c7eb2) & (~checkoutOptionSeed | ~295468722);
            int checkoutOptionSalt = IntKeyD.seed();
            // Single-key helper call: an IntKeyD seed XOR a mask mixed with another IntKeyD seed.
            SET_CHECKOUT_OPTION = ConditionalSuffixHelper.decode("",
                    (short) ((checkoutOptionSalt | checkoutOptionMask) & (~checkoutOptionSalt | ~checkoutOptionMask)));
            short selectPromotionKey = (short) (ConstantSource.seed() ^ (0x47ce207d | 0xb831e5da) & (~1204691069 | ~-1204689446));
            int[] selectPromotionCodes = new int["".length()];
            CodePointIterator selectPromotionChars = new CodePointIterator("");
            int selectPromotionLength = 0;
            while (selectPromotionChars.hasNext()) {
                int codePoint = selectPromotionChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int doubled = (selectPromotionKey & selectPromotionKey) + (selectPromotionKey | selectPromotionKey);
                // Output is 2 * key + position + code.
                selectPromotionCodes[selectPromotionLength] = codec.fromValue((doubled & selectPromotionLength) + (doubled | selectPromotionLength) + code);
                int step = 1;
                while (step != 0) {
                    int next = selectPromotionLength ^ step;
                    step = (selectPromotionLength & step) << 1;
                    selectPromotionLength = next;
                }
            }
            SELECT_PROMOTION = new String(selectPromotionCodes, 0, selectPromotionLength);
            int selectItemMask = IntConstants.seed() ^ (0x27e63a44 ^ 0x7cbf649);
            short selectItemKey = (short) (FlagSourceB.seed() ^ selectItemMask);
            short selectItemShift = (short) (FlagSourceB.seed() ^ (0x33bfd908 | 0x33bffb73) & (~868210952 | ~868219763));
            int[] selectItemCodes = new int["".length()];
            CodePointIterator selectItemChars = new CodePointIterator("");
            int selectItemLength = 0;
            while (selectItemChars.hasNext()) {
                int codePoint = selectItemChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = selectItemKey + selectItemLength;
                while (code != 0) {
                    int next = sum ^ code;
                    code = (sum & code) << 1;
                    sum = next;
                }
                // Output is key + position + code + shift.
                selectItemCodes[selectItemLength] = codec.fromValue(sum + selectItemShift);
                selectItemLength = (selectItemLength & 1) + (selectItemLength | 1);
            }
            SELECT_ITEM = new String(selectItemCodes, 0, selectItemLength);
            int selectContentMask = (0x2c5649ef | 0x45ef007c) & (~743852527 | ~1173291132) ^ 0x9646c533;
            int selectContentSeed = IntConstants.seed();
            // KeyTable.unmask with one key, an integer seed XOR a literal-only mask.
            SELECT_CONTENT = KeyTable.unmask("",
                    (short) ((selectContentSeed | selectContentMask) & (~selectContentSeed | ~selectContentMask)));
            int searchSeed = ConstantSource.seed();
            int searchMask = ~-36386904 & 0xf0de8b8 | ~252569784 & 0xfdd4c7a8;
            // Single-key helper call. & binds before ^, so the cancel seed is XORed with the
            // bracketed AND.
            SEARCH = ExceptionStringHelper.unmask("",
                    (short) (CancelConstants.seed() ^ (searchSeed | searchMask) & (~searchSeed | ~searchMask)));
            int screenViewBase = 0x5868c1d8 ^ 0x12d3b531;
            int screenViewMask = (0x2b7e30a2 | 0x56a0fd24) & (~729690274 | ~1453391140);
            short screenViewKey = (short) (FlagSourceB.seed() ^ (~1253797504 & screenViewBase | ~screenViewBase & 0x4abb6e80));
            short screenViewShift = (short) (FlagSourceB.seed() ^ (screenViewMask | 0x7ddebb6f) & (~screenViewMask | ~2111748975));
            int[] screenViewCodes = new int["".length()];
            CodePointIterator screenViewChars = new CodePointIterator("");
            int screenViewLength = 0;
            while (screenViewChars.hasNext()) {
                int codePoint = screenViewChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                // * and + bind before ^, so the subtracted amount is tableKey XOR (position *
                // shift + key).
                screenViewCodes[screenViewLength] = codec.fromValue(code - (keys[screenViewLength % keys.length] ^ screenViewLength * screenViewShift + screenViewKey));
                int step = 1;
                while (step != 0) {
                    int next = screenViewLength ^ step;
                    step = (screenViewLength & step) << 1;
                    screenViewLength = next;
                }
            }
            SCREEN_VIEW = new String(screenViewCodes, 0, screenViewLength);
            int removeFromCartSeed = ErrorConstants.seed();
            short removeFromCartKey = (short) (FlagSourceB.seed() ^ (removeFromCartSeed | 0x564ab23e) & (~removeFromCartSeed | ~1447735870));
            int[] removeFromCartCodes = new int[""
                    .length()];
            CodePointIterator removeFromCartChars = new CodePointIterator("");
            int removeFromCartLength = 0;
            while (removeFromCartChars.hasNext()) {
                int codePoint = removeFromCartChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = removeFromCartKey;
                int carry = removeFromCartLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position).
                removeFromCartCodes[removeFromCartLength] = codec.fromValue(code - sum);
                removeFromCartLength = (removeFromCartLength & 1) + (removeFromCartLength | 1);
            }
            REMOVE_FROM_CART = new String(removeFromCartCodes, 0, removeFromCartLength);
            int refundMask = ConstantSource.seed() ^ (0x78ddb7ed | 0x75fb5401) & (~2027796461 | ~1979405313);
            int refundSeed = ErrorConstants.seed();
            int refundBits = ~1447747594 & refundSeed | ~refundSeed & 0x564ae00a;
            short refundKey = (short) (BitSource.seed() ^ refundMask);
            int refundSalt = BitSource.seed();
            // Two-key helper call: refundKey from a bit seed, and another bit seed XOR an
            // error-seed mix.
            REFUND = ErrorMessages.decodeKeyed("", refundKey, (short) ((refundSalt | refundBits) & (~refundSalt | ~refundBits)));
            int purchaseRefundBase = 0x1b1834f ^ 0x71e19fdd;
            int purchaseRefundMask = (purchaseRefundBase | 0x8fafd863) & (~purchaseRefundBase | ~-1884301213);
            int purchaseRefundBits = 0x2b077376 ^ 0xd4f897f4;
            int purchaseRefundSeed = IntConstants.seed();
            short purchaseRefundKey = (short) ((purchaseRefundSeed | purchaseRefundMask) & (~purchaseRefundSeed | ~purchaseRefundMask));
            int purchaseRefundSalt = IntConstants.seed();
            short purchaseRefundShift = (short) (~purchaseRefundBits & purchaseRefundSalt | ~purchaseRefundSalt & purchaseRefundBits);
            int[] purchaseRefundCodes = new int["".length()];
            CodePointIterator purchaseRefundChars = new CodePointIterator("");
            int purchaseRefundLength = 0;
            while (purchaseRefundChars.hasNext()) {
                int codePoint = purchaseRefundChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.toValue(codePoint) - (purchaseRefundKey + purchaseRefundLength);
                // offset is code minus (key + position), and shift is added back.
                purchaseRefundCodes[purchaseRefundLength] = codec.fromValue((offset & purchaseRefundShift) + (offset | purchaseRefundShift));
                purchaseRefundLength++;
            }
            PURCHASE_REFUND = new String(purchaseRefundCodes, 0, purchaseRefundLength);
            int purchaseSeed = FlagProvider.seed();
            int purchaseMask = ~-930767017 & purchaseSeed | ~purchaseSeed & 0xc8859f57;
            int purchaseSalt = ErrorConstants.seed();
            // Single-key helper call: the error seed XOR a flag-seed mix.
            PURCHASE = StringDecoder.decode("", (short) (~purchaseMask & purchaseSalt | ~purchaseSalt & purchaseMask));
            int offerMask = ~-1722193108 & 0x66a6bdbc | ~1722203580 & 0x99596b2c;
            int offerBits = (0x42d983fe | 0x61dbc9d3) & (~1121551358 | ~1641794003) ^ 0xdcfdd82d;
            int offerSeed = ConstantSource.seed();
            int offerSalt = ConstantSource.seed();
            // Two-key helper call. Both keys are constant seeds XOR literal-only masks.
            PRESENT_OFFER = MessageStringHelper.decodeKeyed("", (short) (~offerMask & offerSeed | ~offerSeed & offerMask),
                    (short) ((offerSalt | offerBits) & (~offerSalt | ~offerBits)));
            int postScoreMask = (~2085905765 & 0x1fd42eee | ~533999342 & 0x7c546565) ^ 0x9c7fe48e;
            int postScoreSeed = ConstantSource.seed();
            // Single-key helper call with a constant seed XOR a literal-only mask.
            POST_SCORE = PrefixBuilder.decode("", (short) (~postScoreMask & postScoreSeed | ~postScoreSeed & postScoreMask));
            int loginMask = ~580083951 & 0x229334e9 | ~580072681 & 0x229360ef;
            int loginSeed = BitSource.seed();
            // Single-key helper call with a bit seed XOR a literal-only mask.
            LOGIN = StringDecoderD.decode("", (short) (~loginMask & loginSeed | ~loginSeed & loginMask));
            int levelUpSeed = IntConstants.seed();
            int levelUpMask = (levelUpSeed | 0xdfd20cc1) & (~levelUpSeed | ~-539882303);
            int levelUpSalt = BitSource.seed();
            int levelUpBits = (levelUpSalt | 0xc2b8df43) & (~levelUpSalt | ~-1028071613);
            int levelUpNoise = ErrorConstants.seed();
            int levelUpPad = ErrorConstants.seed();
            // Two-key helper call. Each key mixes two seeds with a literal.
            LEVEL_UP = StringDecoder.decodeKeyed("", (short) (~levelUpMask & levelUpNoise | ~levelUpNoise & levelUpMask),
                    (short) (~levelUpBits & levelUpPad | ~levelUpPad & levelUpBits));
            int levelStartMask = 0x7ccd174f ^ 0x4dfa85ff;
            short levelStartKey = (short) (ErrorConstants.seed() ^ (~-825736439 & levelStartMask | ~levelStartMask & 0xcec84309));
            int[] levelStartCodes = new int["".length()];
            CodePointIterator levelStartChars = new CodePointIterator("");
            int levelStartLength = 0;
            while (levelStartChars.hasNext()) {
                int codePoint = levelStartChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[levelStartLength % keys.length];
                int offset = (levelStartKey & levelStartKey) + (levelStartKey | levelStartKey) + levelStartLength;
                // offset = 2 * key + position and is XORed with the table entry; the loop below
                // then adds code.
                int mixed = ~offset & tableKey | ~tableKey & offset;
                while (code != 0) {
                    int next = mixed ^ code;
                    code = (mixed & code) << 1;
                    mixed = next;
                }
                levelStartCodes[levelStartLength] = codec.fromValue(mixed);
                levelStartLength = (levelStartLength & 1) + (levelStartLength | 1);
            }
            LEVEL_START = new String(levelStartCodes, 0, levelStartLength);
            int levelEndBase = (0x1a3052e4 | 0x5dbff516) & (~439374564 | ~1572861206);
            int levelEndMask = (levelEndBase | 0x478f8f71) & (~levelEndBase | ~1200590705);
            int levelEndSeed = FlagProvider.seed();
            short levelEndKey = (short) ((levelEndSeed | levelEndMask) & (~levelEndSeed | ~levelEndMask));
            int[] levelEndCodes = new int["".length()];
            CodePointIterator levelEndChars = new CodePointIterator("");
            int levelEndLength = 0;
            while (levelEndChars.hasNext()) {
                int codePoint = levelEndChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = (levelEndKey & levelEndKey) + (levelEndKey | levelEndKey);
                int carry = levelEndLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // sum = 2 * key + position, and the output is code minus that.
                levelEndCodes[levelEndLength] = codec.fromValue(code - sum);
                levelEndLength++;
            }
            LEVEL_END = new String(levelEndCodes, 0, levelEndLength);
            int joinGroupMask = ConstantSource.seed() ^ (0x1d0ac181 ^ 0xefd393eb);
            int joinGroupBits = (0x3cf4e1b9 | 0x53ebe442) & (~1022681529 | ~1407968322);
            // Two-key helper call. Both keys are cancel seeds XOR masks from a constant seed or
            // literals.
            JOIN_GROUP = StringDecoderJ.decodeKeyed("", (short) (CancelConstants.seed() ^ joinGroupMask),
                    (short) (CancelConstants.seed() ^ (joinGroupBits | 0x90e0d72b) & (~joinGroupBits | ~-1864313045)));
            int leadSeed = CancelConstants.seed();
            int leadBase = 0x4204a84 ^ 0x1a5da86e;
            int leadBits = ~1604782926 & 0x6babf4cd | ~1806431437 & 0x5fa70b4e;
            int leadMask = ~873253793 & leadBits | ~leadBits & 0x340ccba1;
            short leadKey = (short) (FlagSourceB.seed() ^ (~leadBase & leadSeed | ~leadSeed & leadBase));
            int leadSalt = FlagSourceB.seed();
            short leadShift = (short) ((leadSalt | leadMask) & (~leadSalt | ~leadMask));
            int[] leadCodes = new int["".length()];
            CodePointIterator leadChars = new CodePointIterator("");
            int leadLength = 0;
            while (leadChars.hasNext()) {
                int codePoint = leadChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = leadKey;
                int carry = leadLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position), minus shift.
                leadCodes[leadLength] = codec.fromValue(code - sum - leadShift);
                leadLength = (leadLength & 1) + (leadLength | 1);
            }
            GENERATE_LEAD = new String(leadCodes, 0, leadLength);
            int ecommerceMask = (0x30f355b0 | 0xcf0caf8b) & (~821253552 | ~-821252213);
            int ecommerceSeed = ConstantSource.seed();
            short ecommerceKey = (short) (~ecommerceMask & ecommerceSeed | ~ecommerceSeed & ecommerceMask);
            int[] ecommerceCodes = new int["".length()];
            CodePointIterator ecommerceChars = new CodePointIterator("");
            int ecommerceLength = 0;
            while (ecommerceChars.hasNext()) {
                int codePoint = ecommerceChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                short tableKey = keys[ecommerceLength % keys.length];
                int offset = ecommerceKey + ecommerceLength;
                // Output is code minus (tableKey XOR (key + position)).
                ecommerceCodes[ecommerceLength] = codec.fromValue(code - (~offset & tableKey | ~tableKey & offset));
                ecommerceLength = (ecommerceLength & 1) + (ecommerceLength | 1);
            }
            ECOMMERCE_PURCHASE = new String(ecommerceCodes, 0, ecommerceLength);
            // Single-key helper call: the flag seed XOR the XOR of three literals.
            EARN_VIRTUAL_CURRENCY = ExceptionStringHelper.decode("",
                    (short) (FlagProvider.seed() ^ (0x62194e8b ^ 0x60f7c808 ^ 0x2eeb0c3)));
            int checkoutProgressMask = IntConstants.seed() ^ (0x66bc5fe3 | 0x4691c091) & (~1723621347 | ~1183957137);
            int checkoutProgressBits = ~1438659245 & 0x15149417 | ~353670167 & 0x55c032ad;
            int checkoutProgressSeed = IntKeyD.seed();
            // Two-key helper call. Both keys combine IntKeyD seeds with integer-seed or literal
            // masks.
            CHECKOUT_PROGRESS = StringDecoderE.decodeKeyed("",
                    (short) ((checkoutProgressSeed | checkoutProgressMask) & (~checkoutProgressSeed | ~checkoutProgressMask)),
                    (short) (IntKeyD.seed() ^ (checkoutProgressBits | 0x40d4d87a) & (~checkoutProgressBits | ~1087690874)));
            int campaignDetailsSeed = FlagProvider.seed();
            int campaignDetailsBase = (0x64ec9320 | 0x539684dd) & (~1693225760 | ~1402373341);
            int campaignDetailsMask = ~campaignDetailsBase & campaignDetailsSeed | ~campaignDetailsSeed & campaignDetailsBase;
            int campaignDetailsSalt = FlagSourceB.seed();
            // KeyTable.unmask with one key mixed from a flag seed and a FlagSourceB seed.
            CAMPAIGN_DETAILS = KeyTable.unmask("", (short) (~campaignDetailsMask & campaignDetailsSalt | ~campaignDetailsSalt & campaignDetailsMask));
            int beginCheckoutSeed = ConstantSource.seed();
            int beginCheckoutMask = ~220627439 & beginCheckoutSeed | ~beginCheckoutSeed & 0xd2681ef;
            int beginCheckoutSalt = IntKeyD.seed();
            // Single-key helper call: an IntKeyD seed XOR a constant-seed mask.
            BEGIN_CHECKOUT = ExceptionStringHelper.unmask("",
                    (short) ((beginCheckoutSalt | beginCheckoutMask) & (~beginCheckoutSalt | ~beginCheckoutMask)));
            int appOpenSeed = ErrorConstants.seed();
            int appOpenBase = 0x431b8d56 ^ 0x15510cc6;
            int appOpenMask = ~appOpenBase & appOpenSeed | ~appOpenSeed & appOpenBase;
            int appOpenSalt = ErrorConstants.seed();
            int appOpenBits = (appOpenSalt | 0x564ac3e4) & (~appOpenSalt | ~1447740388);
            int appOpenNoise = IntKeyD.seed();
            int appOpenPad = IntKeyD.seed();
            // Two-key helper call. Both keys are IntKeyD seeds XOR error-seed mixes.
            APP_OPEN = StringDecoderK.decodeKeyed("", (short) ((appOpenNoise | appOpenMask) & (~appOpenNoise | ~appOpenMask)),
                    (short) ((appOpenPad | appOpenBits) & (~appOpenPad | ~appOpenBits)));
            short wishlistKey = (short) (FlagSourceB.seed() ^ (0x71148375 ^ 0x7114c227));
            int[] wishlistCodes = new int["".length()];
            CodePointIterator wishlistChars = new CodePointIterator("");
            int wishlistLength = 0;
            while (wishlistChars.hasNext()) {
                int codePoint = wishlistChars.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toValue(codePoint);
                int sum = wishlistKey;
                int carry = wishlistLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // Output is code minus (key + position).
                wishlistCodes[wishlistLength] = codec.fromValue(code - sum);
                int step = 1;
                while (step != 0) {
                    int next = wishlistLength ^ step;
                    step = (wishlistLength & step) << 1;
                    wishlistLength = next;
                }
            }
            ADD_TO_WISHLIST = new String(wishlistCodes, 0, wishlistLength);
            int addToCartMask = ConstantSource.seed() ^ (0x4c392e57 ^ 0xbee03adb);
            int addToCartBits = ~-503681699 & 0x1e058d40 | ~503680320 & 0xe1fa6d5d;
            int addToCartSeed = ErrorConstants.seed();
            int addToCartSalt = ErrorConstants.seed();
            // Two-key helper call. Each key is an error seed XOR a mask from a constant seed or
            // literals.
            ADD_TO_CART = ErrorMessages.decodeKeyed("", (short) (~addToCartMask & addToCartSeed | ~addToCartSeed & addToCartMask),
                    (short) (~addToCartBits & addToCartSalt | ~addToCartSalt & addToCartBits));
            int shippingInfoBase = (0x516961bd | 0x38fcb271) & (~1365860797 | ~956084849);
            int shippingInfoMask = (shippingInfoBase | 0x966a47ef) & (~shippingInfoBase | ~-1771419665);
            int shippingInfoSeed = ErrorConstants.seed();
            // Two-key helper call. The second key is the error seed XOR the XOR of two literals.
            ADD_SHIPPING_INFO = PrefixBuilder.decodeKeyed("",
                    (short) (~shippingInfoMask & shippingInfoSeed | ~shippingInfoSeed & shippingInfoMask), (short) (ErrorConstants.seed() ^ (0x2a61739a ^ 0xd59ed3e7)));
            int paymentInfoBase = (0x3dccb472 | 0x4fc036be) & (~1036825714 | ~1337996990);
            int paymentInfoMask = ~1913453689 & paymentInfoBase | ~paymentInfoBase & 0x720cfc79;
            int paymentInfoSeed = IntKeyD.seed();
            // Single-key helper call: an IntKeyD seed XOR a literal-only mask.
            ADD_PAYMENT_INFO = StringDecoder.decode("", (short) (~paymentInfoMask & paymentInfoSeed | ~paymentInfoSeed & paymentInfoMask));
        }
    }
}
