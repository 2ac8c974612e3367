/*
 * The preferences record with hand-written protobuf encoding: writeFields emits the fields through
 * a FieldWriter, getSerializedSize predicts their byte count and parseFrom reads them back. Fields
 * at their defaults are neither written nor counted, and the static block registers the writer
 * with SchemaRegistry when the class loads.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.FieldWriter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SchemaRegistry;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stored preferences: ttl (int32, field 1), autostart_enabled (bool, 2), ipv6_enabled (bool, 3).
 */
public final class PreferencesMessage {
    /**
     * Package-private so PreferencesBuilder in this package can set them directly.
     */
    int ttl;
    boolean autostartEnabled;
    boolean ipv6Enabled;

    static {
        SchemaRegistry.INSTANCE.register(PreferencesMessage.class, (message, writer) -> ((PreferencesMessage) message).writeFields(writer));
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
    public Object dynamicMethod(int method) {
        if (method != 5) {
            throw new UnsupportedOperationException();
        }
        return newBuilder();
    }

    /**
     * Tags are the field number shifted left three with wire type 0, giving 8, 16 and 24, the same
     * values parseFrom matches.
     */
    void writeFields(FieldWriter writer) {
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
    public int getSerializedSize(Object schema) {
        // Each true flag costs a one-byte tag and a one-byte value; ttl 300 with autostartEnabled
        // set gives 1 + 2 for ttl plus 2, so 5.
        int size = this.ttl != 0 ? CodedOutputStream.computeInt32Size(1, this.ttl) : 0;
        return size + (this.autostartEnabled ? 2 : 0) + (this.ipv6Enabled ? 2 : 0);
    }

    public static PreferencesMessage parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        PreferencesMessage message = new PreferencesMessage();
        CodedInputStream input = CodedInputStream.newInstance(stream);
        try {
            while (true) {
                // readTag gives 0 at the end of the input.
                int tag = input.readTag();
                // A known field with another wire type, such as tag 10 for field 1, matches
                // nothing and goes to skipField; a field that appears twice keeps its last value.
                if (tag == 8) {
                    message.ttl = input.readInt32();
                } else if (tag == 16) {
                    message.autostartEnabled = input.readBool();
                } else if (tag == 24) {
                    message.ipv6Enabled = input.readBool();
                } else if (tag == 0 || !input.skipField(tag)) {
                    // Other fields are skipped; the message ends with the input.
                    return message;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is itself an IOException, so it is caught first and
            // passes on unwrapped; any other IOException gets wrapped.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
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
        // Agrees with equals; ttl 1 with both flags false hashes to (31 + 1237) * 31 + 1237 =
        // 40545.
        return (this.ttl * 31 + Boolean.hashCode(this.autostartEnabled)) * 31 + Boolean.hashCode(this.ipv6Enabled);
    }
}
