package com.google.protobuf;

import java.io.IOException;

public class u_2 extends IOException {
    public u_2(String message) {
        super(message);
    }

    public u_2(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
