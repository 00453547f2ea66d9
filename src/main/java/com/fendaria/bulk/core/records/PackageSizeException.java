/*
 * Checked exception for a record too large for one package; it carries either a fixed default
 * message or one the caller supplies.
 */
package com.fendaria.bulk.core.records;

public class PackageSizeException extends Exception {
    public PackageSizeException(String msg) {
        super(msg);
    }

    public PackageSizeException() {
        super("Record size exceeds max limit for a package. See BulkDataPackage.MAX_SIZE_OF_PACKAGE_IN_BYTES.");
    }
}
