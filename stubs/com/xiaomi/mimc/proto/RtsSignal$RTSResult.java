/*
 * Stand-in for the messaging SDK's enum RtsSignal.RTSResult (the SDK is not served by any registry here).
 * The app's signal messages (app.proto.signal) import it by its binary name RtsSignal$RTSResult, so it is a
 * top-level class under that name; only the values and members they use. SUCC, the default of a result, is 0.
 */
package com.xiaomi.mimc.proto;

public enum RtsSignal$RTSResult {
    SUCC(0);

    private final int number;

    RtsSignal$RTSResult(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The value with this wire number, or null when there is none (the message keeps the number as unknown). */
    public static RtsSignal$RTSResult forNumber(int number) {
        for (RtsSignal$RTSResult value : values()) {
            if (value.number == number) return value;
        }
        return null;
    }
}
