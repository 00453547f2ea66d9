/*
 * Pairs raw image bytes with an image type string and returns the byte array through a getter.
 */
package com.fendaria.follow.internal.json;

import java.util.Arrays;

public class SubscriptionImageInfoBody {

    private final byte[] ImageData;
    private final String ImageType;

    public SubscriptionImageInfoBody(byte[] imageData, String imageType) {
        // The array is stored and returned by reference, so a write through the getter's result,
        // or through the caller's own array, changes the bytes this body holds.
        ImageData = imageData;
        ImageType = imageType;
    }

    public byte[] getImageData() {
        return ImageData;
    }


    @Override
    public String toString() {
        return "SubscriptionInvitationImageResponse{" +
               "ImageData=" + Arrays.toString(ImageData) +
               ", ImageType='" + ImageType + '\'' +
               '}';
    }
}
