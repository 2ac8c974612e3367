/*
 * Writes protobuf varint fields through an OutputStreamEncoder, each as a tag (the field number
 * shifted left three, wire type 0) followed by the value.
 */
package com.google.protobuf;

public final class FieldWriter {
    public final OutputStreamEncoder output;

    public FieldWriter(OutputStreamEncoder output) {
        this.output = output;
        output.writer = this;
    }

    public void writeInt32(int field, int value) {
        // Field 1 gives tag 8; a negative int is sign-extended to long, so its value takes ten
        // bytes.
        this.output.writeVarint(field << 3);
        this.output.writeVarint(value);
    }

    public void writeBool(int field, boolean value) {
        this.output.writeVarint(field << 3);
        this.output.writeVarint(value ? 1 : 0);
    }
}
