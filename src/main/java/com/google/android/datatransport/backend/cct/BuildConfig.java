package com.google.android.datatransport.backend.cct;

import ck.StringDecoder;
import ck.CodePointIterator;
import ck.FlagSourceB;
import ck.ConstantSource;
import ck.CancelConstants;
import ck.CharCodec;
import ck.IntKeyD;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME;
  public static final String BUILD_TYPE;
  public static final String APPLICATION_ID;

  // The remaining values are decoded from obfuscated strings when the class is loaded.
  static {
    int versionMix = ~1307260085 & 0x317efcd3 | ~830405843 & 0x4deb34b5;
    int versionMask = (versionMix | 0x836a50b1) & (~versionMix | ~-2090184527);
    int versionSeed = ConstantSource.value();
    short versionKey = (short) (~versionMask & versionSeed | ~versionSeed & versionMask);
    int[] versionChars = new int["".length()];
    CodePointIterator versionIterator = new CodePointIterator("");
    int versionLength = 0;
    while (versionIterator.hasNext()) {
      int codePoint = versionIterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      versionChars[versionLength] = codec.encode(((versionKey | versionLength) & (~versionKey | ~versionLength)) + codec.decode(codePoint));
      // Increments versionLength by one using carry propagation.
      int carry = 1;
      while (carry != 0) {
        int sum = versionLength ^ carry;
        carry = (versionLength & carry) << 1;
        versionLength = sum;
      }
    }
    VERSION_NAME = new String(versionChars, 0, versionLength);

    int buildTypeMask = 0x4745f03a ^ 0x3abc3f7c ^ 0x7df9ca6f;
    int buildTypeSeed = IntKeyD.value();
    short buildTypeKey = (short) ((buildTypeSeed | buildTypeMask) & (~buildTypeSeed | ~buildTypeMask));
    int[] buildTypeChars = new int["".length()];
    CodePointIterator buildTypeIterator = new CodePointIterator("");
    int buildTypeLength = 0;
    while (buildTypeIterator.hasNext()) {
      int codePoint = buildTypeIterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      buildTypeChars[buildTypeLength] = codec.encode(codec.decode(codePoint) - (buildTypeKey ^ buildTypeLength));
      buildTypeLength++;
    }
    BUILD_TYPE = new String(buildTypeChars, 0, buildTypeLength);

    int applicationIdMask = 0x3a81e555 ^ 0x52783293 ^ 0x68f98f95;
    int applicationIdSalt = CancelConstants.value() ^ 0x1e7da011;
    int applicationIdSeed = FlagSourceB.value();
    APPLICATION_ID = StringDecoder.decode("",
        (short) (~applicationIdMask & applicationIdSeed | ~applicationIdSeed & applicationIdMask), (short) (FlagSourceB.value() ^ applicationIdSalt));
  }
}
