package settings;

import com.google.protobuf.K_2;
import com.google.protobuf.M_2;
import com.google.protobuf.u_2;
import com.google.protobuf.z;

import files.OutputSink;

import proto.PreferencesBuilder;
import proto.PreferencesMessage;

import store.CorruptDataException;
import store.ValueSerializer;

import java.io.FileInputStream;
import java.util.logging.Logger;

/**
 * Converts PreferencesMessage to and from the bytes of the store's file.
 */
public final class ProtoSerializer implements ValueSerializer {
    public static final ProtoSerializer instance = new ProtoSerializer();

    @Override
    public final void writeTo(Object obj, OutputSink sink) {
        PreferencesMessage message = (PreferencesMessage) obj;
        message.getClass();
        int size = message.a(null);
        // The output buffer is capped at 4096 bytes.
        int bufferSize = size > 4096 ? 4096 : size;
        Logger logger = com.google.protobuf.i_2.i;
        com.google.protobuf.i_2 output = new com.google.protobuf.i_2(sink, bufferSize);
        K_2 registry = K_2.c;
        message.getClass();
        registry.getClass();
        M_2 schema = registry.a(message.getClass());
        z writer = output.d;
        if (writer == null) {
            writer = new z(output);
        }
        schema.g(message, writer);
        if (output.g > 0) {
            output.y0();
        }
    }

    @Override
    public final Object defaultValue() {
        PreferencesBuilder builder = PreferencesMessage.newBuilder();
        builder.g();
        // The defaults are a TTL of 64 with autostart and IPv6 both off.
        builder.setTtl(64);
        builder.setAutostartEnabled(false);
        builder.setIpv6Enabled(false);
        return (PreferencesMessage) builder.a();
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) throws CorruptDataException {
        try {
            if (false) {
                throw (u_2) null;
            }
            return PreferencesMessage.parseFrom(fileInputStream);
        } catch (u_2 e) {
            throw new CorruptDataException("Cannot read proto.", e);
        }
    }
}
