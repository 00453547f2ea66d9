// Stand-in for SQLCipher's net.sqlcipher.SQLException: for this build; not the real library.
package net.sqlcipher;

public class SQLException extends RuntimeException {
    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}
