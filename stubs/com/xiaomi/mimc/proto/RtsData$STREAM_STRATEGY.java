/*
 * Stand-in for the messaging SDK's enum RtsData.STREAM_STRATEGY (the SDK is not served by any registry here).
 * The app's signal messages (app.proto.signal) import it by its binary name RtsData$STREAM_STRATEGY, so it is a
 * top-level class under that name; only the values and members they use. The signal files name no value:
 * DEFAULT_STRATEGY stands for StreamConfig's default, 1.
 */
package com.xiaomi.mimc.proto;

public enum RtsData$STREAM_STRATEGY {
    DEFAULT_STRATEGY(1);

    private final int number;

    RtsData$STREAM_STRATEGY(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The value with this wire number, or null when there is none (the message keeps the number as unknown). */
    public static RtsData$STREAM_STRATEGY forNumber(int number) {
        for (RtsData$STREAM_STRATEGY value : values()) {
            if (value.number == number) return value;
        }
        return null;
    }
}
