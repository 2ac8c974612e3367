package com.google.protobuf;

public final class z {
    public final i_2 output;

    public z(i_2 output) {
        this.output = output;
        output.d = this;
    }

    public void writeInt32(int field, int value) {
        this.output.writeVarint(field << 3);
        this.output.writeVarint(value);
    }

    public void writeBool(int field, boolean value) {
        this.output.writeVarint(field << 3);
        this.output.writeVarint(value ? 1 : 0);
    }
}
