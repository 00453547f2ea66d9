/*
 * Holds one refresh token and renders it as a request body string. toURLEncoded passes a fixed
 * code to the private dispatch, and the selected branch builds literal text at runtime from key
 * values read from the ck helpers, then appends refresh_token unchanged. GRANT_TYPE is computed
 * once in the static initializer from FlagProvider, and the body-building branch does not read it.
 * The instance state cannot change after construction.
 */
package com.fendaria.WebAPI.oauth;

import ck.CancelConstants;
import ck.CharCodec;
import ck.CodePointIterator;
import ck.FlagProvider;
import ck.IntConstants;
import ck.IntKeyD;
import ck.KeyTable;
import ck.LogFormatter;
import ck.PrefixBuilder;

public class AccessTokenPostBody {

    /**
     * Shared by all instances and set once when the class initializes, from FlagProvider.value()
     * XORed with the mask below.
     */
    public static final String GRANT_TYPE;

    public final String refresh_token;

    static {
        // (a | b) & (~a | ~b) is the bitwise XOR of a and b, so mask is a fixed combination of the
        // two literals; the same pattern recurs below.
        int mask = (0x2a9caeda | 0xd5630a49) & (~714911450 | ~-714929591);
        int value = FlagProvider.value();
        // The XOR result is cut to a short before it is used as the decoding key, so only its low
        // 16 bits matter.
        GRANT_TYPE = KeyTable.decode("", (short) ((value | mask) & (~value | ~mask)));
    }

    public AccessTokenPostBody(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    // Selects the operation by the remainder of the given code; the literal parts of the body are decoded at runtime.
    private Object dispatch(int code, Object... args) {
        // Only a remainder of 1 builds the body. Every other remainder, including the negative
        // ones Java's % gives for a negative code, falls to the default, and toURLEncoded then
        // returns null.
        switch (code % (0x377a760f ^ CancelConstants.value())) {
            case 1:
                {
                    int base = IntConstants.value();
                    short offset = (short) ((base | 0xffffd94f) & (~base | ~-9905));
                    int adjust = IntConstants.value();
                    short shift = (short) (~-3364 & adjust | ~adjust & ~0xd23);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        // The carry loop adds count to offset without using +. XOR gives the sum
                        // bits, and AND shifted left gives the carries, until no carry remains;
                        // for example, offset 5 and count 3 give 8.
                        int sum = offset;
                        int carry = count;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        // Each code point is shifted by its position, so the same input character
                        // decodes to a different value at each index.
                        codes[count] = codec.encode(sum + decoded - shift);
                        int increment = 1;
                        // This is the same carry addition, here adding one to count; count is both
                        // the write index and the final length passed to new String.
                        while (increment != 0) {
                            int partial = count ^ increment;
                            increment = (count & increment) << 1;
                            count = partial;
                        }
                    }
                    String prefix = LogFormatter.concat("", new String(codes, 0, count));
                    short key = (short) (IntKeyD.value() ^ 0x3b83);
                    int keyValue = IntKeyD.value();
                    // The prefix and a second decoded piece are joined, then refresh_token is
                    // appended as given, with no further processing in this class.
                    return LogFormatter.builder(prefix,
                            PrefixBuilder.decode("", key,
                            (short) (~17038 & keyValue | ~keyValue & 0x428e))).append(refresh_token).toString();
                }
            default:
                return null;
        }
    }

    public String toURLEncoded() {
        return (String) dispatch(112347);
    }

    /**
     * Lets callers supply their own code. args is accepted, but the shown branch ignores it.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

}
