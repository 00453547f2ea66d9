package com.fendaria.bulk.internal;

import java.io.IOException;

/**
 * Hook run by PostPatientDataTask before it builds a request; an IOException from it is reported
 * like a network failure. Its only caller passes nothing to check, so it checks nothing.
 */
final class PreUploadCheck {
    private PreUploadCheck() {
    }

    /**
     * Empty body: it always returns normally and never throws.
     */
    static void run() throws IOException {
    }
}
