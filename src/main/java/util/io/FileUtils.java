package util.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes for the database key files (the same helpers stand in
 * LegalAgreementPresenter).
 */
public final class FileUtils {
    public static void writeBytes(File file, byte[] buf) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(buf);
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }
}
