/*
 * Stand-in for the messaging SDK's enum RtsSignal.RTSMessageType (the SDK is not served by any registry here).
 * The app's signal messages (app.proto.signal) import it by its binary name RtsSignal$RTSMessageType, so it is a
 * top-level class under that name; only the values and members they use. CREATE_REQUEST, the default, is 1.
 */
package com.xiaomi.mimc.proto;

public enum RtsSignal$RTSMessageType {
    CREATE_REQUEST(1);

    private final int number;

    RtsSignal$RTSMessageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The value with this wire number, or null when there is none (the message keeps the number as unknown). */
    public static RtsSignal$RTSMessageType forNumber(int number) {
        for (RtsSignal$RTSMessageType value : values()) {
            if (value.number == number) return value;
        }
        return null;
    }
}
