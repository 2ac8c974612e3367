package proto;

import com.google.protobuf.K_2;
import com.google.protobuf.i_2;
import com.google.protobuf.u_2;
import com.google.protobuf.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stored preferences: ttl (int32, field 1), autostart_enabled (bool, 2), ipv6_enabled (bool, 3).
 */
public final class PreferencesMessage {
    int ttl;
    boolean autostartEnabled;
    boolean ipv6Enabled;

    static {
        K_2.c.register(PreferencesMessage.class, (message, writer) -> ((PreferencesMessage) message).writeFields(writer));
    }

    public int getTtl() {
        return this.ttl;
    }

    public boolean getAutostartEnabled() {
        return this.autostartEnabled;
    }

    public boolean getIpv6Enabled() {
        return this.ipv6Enabled;
    }

    public static PreferencesBuilder newBuilder() {
        return new PreferencesBuilder();
    }

    /**
     * Method 5 gives a new builder; no other method is served.
     */
    public Object d(int method) {
        if (method != 5) {
            throw new UnsupportedOperationException();
        }
        return newBuilder();
    }

    void writeFields(z writer) {
        if (this.ttl != 0) {
            writer.writeInt32(1, this.ttl);
        }
        if (this.autostartEnabled) {
            writer.writeBool(2, true);
        }
        if (this.ipv6Enabled) {
            writer.writeBool(3, true);
        }
    }

    /**
     * The encoded size in bytes; fields at their defaults take none.
     */
    public int a(Object unused) {
        int size = this.ttl != 0 ? 1 + i_2.varintSize(this.ttl) : 0;
        return size + (this.autostartEnabled ? 2 : 0) + (this.ipv6Enabled ? 2 : 0);
    }

    public static PreferencesMessage parseFrom(InputStream input) throws u_2 {
        PreferencesMessage message = new PreferencesMessage();
        try {
            for (int first = input.read(); first != -1; first = input.read()) {
                long tag = readVarint(input, first);
                int wireType = (int) tag & 7;
                long value = wireType == 0 ? readVarint(input, input.read()) : 0;
                // Fields of other numbers or wire types are skipped.
                if (wireType == 1 || wireType == 5) {
                    skip(input, wireType == 1 ? 8 : 4);
                } else if (wireType == 2) {
                    skip(input, readVarint(input, input.read()));
                } else if (wireType != 0) {
                    throw new u_2("Protocol message tag had invalid wire type.");
                } else if (tag == 8) {
                    message.ttl = (int) value;
                } else if (tag == 16) {
                    message.autostartEnabled = value != 0;
                } else if (tag == 24) {
                    message.ipv6Enabled = value != 0;
                }
            }
            return message;
        } catch (u_2 e) {
            throw e;
        } catch (IOException e) {
            throw new u_2(e);
        }
    }

    private static long readVarint(InputStream input, int first) throws IOException {
        long result = 0;
        int next = first;
        for (int shift = 0; shift < 64; shift += 7) {
            if (next == -1) {
                throw truncated();
            }
            result |= (long) (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return result;
            }
            next = input.read();
        }
        throw new u_2("CodedInputStream encountered a malformed varint.");
    }

    private static void skip(InputStream input, long count) throws IOException {
        for (long i = 0; i < count; i++) {
            if (input.read() == -1) {
                throw truncated();
            }
        }
    }

    private static u_2 truncated() {
        return new u_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PreferencesMessage)) {
            return false;
        }
        PreferencesMessage other = (PreferencesMessage) obj;
        return this.ttl == other.ttl && this.autostartEnabled == other.autostartEnabled && this.ipv6Enabled == other.ipv6Enabled;
    }

    @Override
    public int hashCode() {
        return (this.ttl * 31 + Boolean.hashCode(this.autostartEnabled)) * 31 + Boolean.hashCode(this.ipv6Enabled);
    }
}
