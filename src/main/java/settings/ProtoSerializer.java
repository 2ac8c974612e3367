/*
 * Serializer for the preferences proto used by the data store: it writes a message through
 * protobuf's schema-based writer into a sink, parses one from a file stream, and supplies a
 * default message. A parse failure is rethrown as CorruptDataException so the store's corruption
 * handling can deal with it.
 */
package settings;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.FieldSchema;
import com.google.protobuf.FieldWriter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.OutputStreamEncoder;
import com.google.protobuf.SchemaRegistry;

import files.OutputSink;

import proto.PreferencesBuilder;
import proto.PreferencesMessage;

import store.CorruptDataException;
import store.ValueSerializer;

import java.io.FileInputStream;

public final class ProtoSerializer implements ValueSerializer {
    public static final ProtoSerializer instance = new ProtoSerializer();

    @Override
    public final void writeTo(Object obj, OutputSink sink) {
        PreferencesMessage message = (PreferencesMessage) obj;
        // The exact serialized size sets the buffer size, so a 20-byte message gets a 20-byte
        // buffer.
        int size = message.getSerializedSize(null);
        // The output buffer is capped at 4096 bytes.
        int bufferSize = size > CodedOutputStream.DEFAULT_BUFFER_SIZE ? CodedOutputStream.DEFAULT_BUFFER_SIZE : size;
        OutputStreamEncoder output = new OutputStreamEncoder(sink, bufferSize);
        FieldSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
        FieldWriter writer = output.writer;
        // The encoder's own writer is reused when it has one; otherwise a new writer wraps the
        // encoder.
        if (writer == null) {
            writer = new FieldWriter(output);
        }
        schema.writeTo(message, writer);
        // Bytes still held in the buffer are flushed to the sink; without this, a message smaller
        // than the buffer would never reach it.
        if (output.position > 0) {
            output.doFlush();
        }
    }

    @Override
    public final Object defaultValue() {
        PreferencesBuilder builder = PreferencesMessage.newBuilder();
        builder.copyOnWrite();
        // Defaults: TTL 64, with autostart and IPv6 both off.
        builder.setTtl(64);
        builder.setAutostartEnabled(false);
        builder.setIpv6Enabled(false);
        return builder.build();
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) throws CorruptDataException {
        try {
            return PreferencesMessage.parseFrom(fileInputStream);
        } catch (InvalidProtocolBufferException e) {
            throw new CorruptDataException("Cannot read proto.", e);
        }
    }
}
