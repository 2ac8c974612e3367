/*
 * An IOException for stored data the serializer cannot read; FileDataStore catches it to recover.
 */
package store;

import java.io.IOException;

public final class CorruptDataException extends IOException {
    public CorruptDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
