/*
 * Provides a ContentProvider whose only real work happens at creation. Each overridden callback
 * and helper passes a fixed index and its arguments to dispatch, which picks a case from that
 * index modulo a divisor derived from FlagProvider.value(). The initializing case hands the
 * provider's Context to AppComponents.initializer and returns true. The other cases report the Uri
 * with a computed message to DiagnosticLog and return null or 0, directly or through
 * handleUnknownUri, handleInvalidUri or resolveType. Which case an index reaches depends on
 * FlagProvider's value, so indices and cases must change together.
 */
package com.fendaria.common.service.internal.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ck.ErrorMessages;
import ck.DiagnosticLog;
import ck.AppComponents;
import ck.KeyTable;
import ck.CodePointIterator;
import ck.FlagProvider;
import ck.MessageTemplate;
import ck.ErrorConstants;
import ck.CancelConstants;
import ck.CharCodec;
import ck.StringDecoderJ;
import ck.BitSource;
import ck.ComponentInitializer;

public final class FendariaContentProvider extends ContentProvider {

    public Void handleUnknownUri(Uri uri) {
        return (Void) dispatch(151236, uri);
    }

    public Void handleInvalidUri(Uri uri) {
        return (Void) dispatch(216052, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return ((Integer) dispatch(229018, uri, selection, selectionArgs)).intValue();
    }

    @Override
    public String getType(Uri uri) {
        return (String) dispatch(21611, uri);
    }

    public Void resolveType(Uri uri) {
        return (Void) dispatch(155559, uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return (Uri) dispatch(133958, uri, contentValues);
    }

    @Override
    public boolean onCreate() {
        return ((Boolean) dispatch(324083, new Object[0])).booleanValue();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return (Cursor) dispatch(38898, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return ((Integer) dispatch(82109, uri, contentValues, selection, selectionArgs)).intValue();
    }

    /**
     * Lets outside callers select a case by index, under the same modulo rule the overridden
     * callbacks rely on.
     */
    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    // Routes each provider operation by its index.
    private Object dispatch(int m, Object... args) {
        // The divisor is 0x377a760f XOR FlagProvider.value(). Java's % keeps the dividend's sign,
        // so a negative index gives a negative remainder, matches no case and ends in the final
        // return null.
        switch (m % (0x377a760f ^ FlagProvider.value())) {
            case 1: {
                Uri uri = (Uri) args[0];
                int value = CancelConstants.value();
                // (~a | ~b) & (a | b) equals a XOR b, and 0xffff9514 is the same constant as
                // -27372, so the short is value XOR that constant cut to 16 bits.
                DiagnosticLog.report(uri, ErrorMessages.decode("", (short) ((~value | ~-27372) &
                        (value | 0xffff9514))));
                return null;
            }
            case 2: {
                Uri uri = (Uri) args[0];
                // flag is the low 16 bits of the XOR, sign-extended again when it is used as an
                // int below.
                short flag = (short) (CancelConstants.value() ^ 0xffffc858);
                int[] decoded = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int j = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    int index = codec.toIndex(codePoint);
                    // Adds flag to itself using only bit operations
                    int sum = flag;
                    int carry = flag;
                    // The loop stops once no carry bits remain, leaving 2 * flag with int
                    // wraparound; for flag 3, the first pass gives sum 0 and carry 6, and the
                    // second gives sum 6 and carry 0.
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Each code point's codec index is lowered by 2 * flag plus its position, then
                    // mapped back through the same codec; with flag 3 at j = 1 the drop is 7.
                    decoded[j] = codec.fromIndex(index - (sum + j));
                    j++;
                }
                DiagnosticLog.report(uri, new String(decoded, 0, j));
                return null;
            }
            case 3: {
                Uri uri = (Uri) args[0];
                int value2 = ErrorConstants.value();
                int value3 = ErrorConstants.value();
                // Both shorts use the same XOR identity on two separate reads of
                // ErrorConstants.value(), each with its own constant.
                DiagnosticLog.report(uri, MessageTemplate.decode("", (short) ((~value2 | ~-6441) &
                        (value2 | 0xffffe6d7)), (short) ((~value3 | ~-19044) &
                        (value3 | 0xffffb59c))));
                return null;
            }
            case 5: {
                Uri uri2 = (Uri) args[0];
                String selection = (String) args[1];
                String[] selectionArgs = (String[]) args[2];
                int value4 = CancelConstants.value();
                int value5 = CancelConstants.value();
                DiagnosticLog.report(uri2, StringDecoderJ.decode("9+&", (short) ((~value4 | ~-23295) &
                        (value4 | 0xffffa501)), (short) ((~value5 | ~-7511) &
                        (value5 | 0xffffe2a9))));
                // The 0 is boxed to Integer so a caller unwrapping it with intValue() sees zero
                // affected rows; no data is touched.
                return 0;
            }
            case 6:
                return resolveType((Uri) args[0]);
            case 7: {
                Uri uri4 = (Uri) args[0];
                ContentValues contentValues = (ContentValues) args[1];
                return handleUnknownUri(uri4);
            }
            case 8: {
                // The initializer runs only when the provider is attached to a Context; either way
                // the case returns true, so creation is never reported as failed.
                if (getContext() != null) {
                    ComponentInitializer initializer = AppComponents.initializer;
                    Context context = getContext();
                    if (context == null) {
                        DiagnosticLog.fail();
                        // throw null raises a NullPointerException after DiagnosticLog.fail(); it
                        // is reached only if the second getContext() call returns null.
                        throw null;
                    }
                    initializer.initialize(context);
                }
                return true;
            }
            case 9: {
                Uri uri5 = (Uri) args[0];
                String[] projection = (String[]) args[1];
                String selection2 = (String) args[2];
                String[] selectionArgs2 = (String[]) args[3];
                String sortOrder = (String) args[4];
                return handleInvalidUri(uri5);
            }
            case 10: {
                Uri uri6 = (Uri) args[0];
                ContentValues contentValues2 = (ContentValues) args[1];
                String selection3 = (String) args[2];
                String[] selectionArgs3 = (String[]) args[3];
                short flag2 = (short) (BitSource.value() ^ 0x172);
                int[] decoded2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int u = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.nextCodePoint();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    int index2 = codec2.toIndex(codePoint2);
                    short[] keys = KeyTable.table;
                    // Keys cycle through KeyTable.table by position, so with four keys position 5
                    // uses keys[1].
                    short key = keys[u % keys.length];
                    // Adds flag2 and u using only bit operations
                    int sum2 = flag2;
                    int carry2 = u;
                    while (carry2 != 0) {
                        int partial2 = sum2 ^ carry2;
                        carry2 = (sum2 & carry2) << 1;
                        sum2 = partial2;
                    }
                    // (~sum2 & key) | (~key & sum2) is sum2 XOR key; for sum2 6 and key 3, the
                    // index drops by 5.
                    decoded2[u] = codec2.fromIndex(index2 - ((~sum2 & key) | (~key & sum2)));
                    u++;
                }
                DiagnosticLog.report(uri6, new String(decoded2, 0, u));
                return 0;
            }
        }
        // Indices whose remainder matches no case fall through to null.
        return null;
    }
}
