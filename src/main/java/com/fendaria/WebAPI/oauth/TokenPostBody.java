/*
 * Carries client credentials (a UUID client ID and a secret) plus a username and password, and
 * renders them as one request body string. toURLEncoded passes a fixed code to the private
 * dispatch. The selected branch builds the body in stages, each adding decoded literal text and
 * then one field: the secret, the client ID, the username and the password. The secret, username
 * and password pass through PasswordGrantBody.encode, while the client ID goes in as its
 * uppercased string form. SCOPE and GRANT_TYPE are decoded once at class initialization, and body
 * building does not read them.
 */
package com.fendaria.WebAPI.oauth;

import ck.BitSource;
import ck.CancelConstants;
import ck.CharCodec;
import ck.CodePointIterator;
import ck.ConditionalSuffixHelper;
import ck.ConstantSource;
import ck.ExceptionStringHelper;
import ck.FlagProvider;
import ck.FlagSourceB;
import ck.IntConstants;
import ck.IntKeyD;
import ck.KeyTable;
import ck.LogFormatter;
import ck.MessageTemplate;
import ck.StringDecoderE;
import ck.StringDecoderJ;

import java.util.UUID;

public class TokenPostBody {

    /**
     * Both constants are shared across instances and fixed after the static block.
     */
    public static final String SCOPE;
    public static final String GRANT_TYPE;

    /**
     * Rendered with UUID.toString() and then uppercased, so its hex letters appear in capitals in
     * the body.
     */
    public final UUID m_clientID;
    public final String m_secret;
    public final String m_username;
    public final String m_password;

    static {
        int base = IntConstants.value();
        // The (~a & b | ~b & a) form is XOR. scopeMask and scopeMask2 are each combined with a
        // fresh IntConstants read and cut to a short, giving the two keys for StringDecoderJ.
        int scopeMask = ~-539870824 & base | ~base & 0xdfd23998;
        int scopeMask2 = BitSource.value() ^ 0xc2b8f14a;
        int firstValue = IntConstants.value();
        int secondValue = IntConstants.value();
        SCOPE = StringDecoderJ.decode("", (short) (~scopeMask & firstValue | ~firstValue & scopeMask),
                (short) (~scopeMask2 & secondValue | ~secondValue & scopeMask2));
        int grantBase = IntKeyD.value();
        int grantMask = FlagSourceB.value() ^ 0xd26e0f0;
        // The first GRANT_TYPE key is a BitSource value XORed with a mask built from IntKeyD; the
        // second is grantValue XOR grantMask, written in the (a | b) & (~a | ~b) form.
        short grantKey = (short) (BitSource.value() ^ (~295456946 & grantBase | ~grantBase & 0x119c50b2));
        int grantValue = BitSource.value();
        GRANT_TYPE = StringDecoderE.decode("", grantKey, (short) ((grantValue | grantMask) & (~grantValue | ~grantMask)));
    }

    /**
     * The constructor checks no argument; a null clientID fails only later, when toURLEncoded
     * calls toString on it.
     */
    public TokenPostBody(UUID clientID, String secret, String username, String password) {
        m_clientID = clientID;
        m_secret = secret;
        m_username = username;
        m_password = password;
    }

    // Selects the operation by the remainder of the given code; the literal parts of the body are decoded at runtime.
    private Object dispatch(int code, Object... args) {
        switch (code % (0x377a760f ^ CancelConstants.value())) {
            case 1:
                {
                    int secretKey = IntKeyD.value();
                    // Three decoded fragments are joined before the encoded secret is appended, so
                    // the secret ends the first stage of the body.
                    String withSecret = LogFormatter.builder(LogFormatter.concat(LogFormatter.concat("",
                            ConditionalSuffixHelper.decode("",
                            (short) ((secretKey | 0x7776) & (~secretKey | ~30582)))),
                            MessageTemplate.decode("",
                            (short) (BitSource.value() ^ 0xdc3))),
                            ExceptionStringHelper.decode("",
                            (short) (ConstantSource.value() ^ 0x5a74), (short) (ConstantSource.value() ^ 0x21b7)))
                            .append(PasswordGrantBody.encode(m_secret)).toString();
                    int clientValue = IntConstants.value();
                    short clientShift = (short) (~-4149 & clientValue | ~clientValue & ~0x1034);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        // (c & c) + (c | c) + c equals 3 * c, so step is three times clientShift.
                        int step = (clientShift & clientShift) + (clientShift | clientShift) + clientShift;
                        // (a & b) + (a | b) equals a + b, so each code point is lowered by step
                        // plus its index; for example, clientShift 2 at index 4 subtracts 6 + 4 =
                        // 10.
                        codes[count] = codec.encode(decoded - ((step & count) + (step | count)));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = count ^ increment;
                            increment = (count & increment) << 1;
                            count = partial;
                        }
                    }
                    // The client ID fragment and the uppercased UUID come first, then a formatted
                    // fragment and the encoded username; a null m_clientID throws
                    // NullPointerException here.
                    String withUsername = LogFormatter.builder(LogFormatter.builder(withSecret, new String(codes, 0, count))
                            .append(m_clientID.toString().toUpperCase()).toString(),
                            MessageTemplate.format("", (short) (FlagProvider.value() ^ 0xffffa9ac)))
                            .append(PasswordGrantBody.encode(m_username)).toString();
                    int offsetValue = FlagProvider.value();
                    short offset = (short) (~-32536 & offsetValue | ~offsetValue & ~0x7f17);
                    int factorValue = FlagProvider.value();
                    short factor = (short) (~-26078 & factorValue | ~factorValue & ~0x65dd);
                    int[] passwordCodes = new int["".length()];
                    CodePointIterator passwordIterator = new CodePointIterator("");
                    int index = 0;
                    while (passwordIterator.hasNext()) {
                        int codePoint = passwordIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] keys = KeyTable.TABLE;
                        // The key table is indexed modulo its length, so any input length stays in
                        // range. Because * binds tighter than + and + tighter than ^, the value
                        // subtracted is keys[i] XOR (index * factor + offset).
                        passwordCodes[index] = codec.encode(decoded - (keys[index % keys.length] ^ index * factor + offset));
                        // (index & 1) + (index | 1) equals index + 1, so index moves forward by
                        // one and ends as the filled length.
                        index = (index & 1) + (index | 1);
                    }
                    // The password fragment and the encoded password close the body.
                    return LogFormatter.builder(withUsername, new String(passwordCodes, 0, index)).append(PasswordGrantBody.encode(m_password)).toString();
                }
            default:
                return null;
        }
    }

    public String toURLEncoded() {
        return (String) dispatch(47532);
    }

    /**
     * args is forwarded to dispatch, but the shown branch ignores it.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

}
