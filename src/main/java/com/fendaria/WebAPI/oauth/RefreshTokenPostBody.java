/*
 * Holds an authorization code and a redirect target and renders them as one request body string.
 * toURLEncoded passes a fixed code to the private dispatch, and the selected branch joins text
 * decoded at runtime with CODE and then REDIRECT_URI, in that order. GRANT_TYPE is built once in
 * the static initializer by a per-character decoding loop, and body building does not use it.
 */
package com.fendaria.WebAPI.oauth;

import ck.CancelConstants;
import ck.CodePointIterator;
import ck.ErrorConstants;
import ck.FlagProvider;
import ck.IntKeyD;
import ck.LogFormatter;
import ck.MessageStringHelper;
import ck.PrefixBuilder;
import ck.StringDecoder;
import ck.BitSource;
import ck.CharCodec;

public class RefreshTokenPostBody {

    public static final String GRANT_TYPE;

    public final String CODE;
    public final String REDIRECT_URI;

    static {
        // offset comes from ErrorConstants XOR mask, and shift from ErrorConstants XOR shiftMask;
        // the (~m & v | ~v & m) form below is plain XOR.
        int mask = IntKeyD.value() ^ (0x761f69b1 ^ 0x987ce129);
        int shiftMask = (0x7424801f | 0x8bdb1730) & (~1948549151 | ~-1948575952);
        short offset = (short) (ErrorConstants.value() ^ mask);
        int value = ErrorConstants.value();
        short shift = (short) (~shiftMask & value | ~value & shiftMask);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point has offset plus its index subtracted and shift added before it is
            // re-encoded; for example, offset 4, shift 1 and index 2 lower the decoded value by 5.
            codes[count] = codec.encode(codec.decode(codePoint) - (offset + count) + shift);
            count++;
        }
        // count is both the next index and the number of filled entries, so the String holds
        // exactly the decoded code points.
        GRANT_TYPE = new String(codes, 0, count);
    }

    public RefreshTokenPostBody(String code, String redirect) {
        CODE = code;
        REDIRECT_URI = redirect;
    }

    // Selects the operation by the remainder of the given code; the literal parts of the body are decoded at runtime.
    private Object dispatch(int code, Object... args) {
        // Java's % keeps the sign of code, so a negative code never reaches case 1 and gives null.
        switch (code % (0x377a760f ^ CancelConstants.value())) {
            case 1:
                {
                    int value = FlagProvider.value();
                    String prefix = LogFormatter.concat("",
                            StringDecoder.decode("",
                            (short) (~-32399 & value | ~value & ~0x7e8e)));
                    int firstKey = IntKeyD.value();
                    int secondKey = IntKeyD.value();
                    // The first stage takes a decoded prefix, adds a second decoded piece whose
                    // two short keys come from separate IntKeyD reads, and then appends CODE.
                    String withCode = LogFormatter.builder(prefix,
                            MessageStringHelper.decode("", (short) (~12340 & firstKey | ~firstKey & 0x3034),
                            (short) ((secondKey | 0x5cd9) & (~secondKey | ~23769)))).append(CODE).toString();
                    int redirectKey = BitSource.value();
                    // The redirect target goes last, after the decoded text that follows the code.
                    return LogFormatter.builder(withCode,
                            PrefixBuilder.format("",
                            (short) (~10621 & redirectKey | ~redirectKey & 0x297d))).append(REDIRECT_URI).toString();
                }
            default:
                return null;
        }
    }

    public String toURLEncoded() {
        return (String) dispatch(427780);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

}
