/*
 * Holds a protobuf-lite message of four scalar fields, and each field has one bit in a shared
 * presence mask. A setter, or the stream parser, turns on a field's bit when it stores the value.
 * writeTo and getSerializedSize then emit only the flagged fields, in field-number order, followed
 * by any unknown fields kept from parsing. Callers build instances through newBuilder, whose
 * setters copy first and then write through the static apply helpers. The protobuf runtime drives
 * parsing, merging, initialization checks and parser creation through dynamicMethod. A message
 * counts as initialized once its strategy bit is set.
 */
package app.proto.signal;

import com.xiaomi.mimc.proto.RtsData$STREAM_STRATEGY;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StreamConfig extends GeneratedMessageLite<StreamConfig, StreamConfig.StreamConfigBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared instance built and frozen in the static block; getDefaultInstance, getDefault,
     * newBuilder, parser and GET_DEFAULT_INSTANCE all return it or start from it.
     */
    public static final StreamConfig DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock in GET_PARSER; volatile so a parser published by one thread is
     * seen fully constructed by others.
     */
    public static volatile Parser<StreamConfig> PARSER;
    /**
     * Presence mask where field number n owns bit 1 << (n - 1): the strategy (field 1) is 1, frame
     * rate 2, bit rate (field 3) 4 and enabled 8.
     */
    public int bitField;
    public int frameRate;
    public int bitRate = 0;
    /**
     * Holds the enum's wire number, not the enum object; parsing diverts numbers the enum does not
     * define into unknown fields, so they are not stored here.
     */
    public int streamStrategy = 1;
    public boolean enabled;
    /**
     * Cache for the required-field check: -1 means not yet checked, 0 means known missing, 1 means
     * known complete.
     */
    public byte memoizedIsInitialized = -1;

    static {
        StreamConfig streamConfig = new StreamConfig();
        DEFAULT_INSTANCE = streamConfig;
        // Frozen before the class finishes loading, so any caller that gets the shared default
        // sees it already immutable.
        streamConfig.makeImmutable();
    }

    public static StreamConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static bridge the builder calls to reach the wrapped instance; it adds nothing beyond
     * setStreamStrategy.
     */
    public static void applyStreamStrategy(StreamConfig streamConfig, RtsData$STREAM_STRATEGY strategy) {
        streamConfig.setStreamStrategy(strategy);
    }

    /**
     * Stores the enum's number and sets bit 1; a null strategy reaches throw null, which raises
     * NullPointerException before any field changes.
     */
    public final void setStreamStrategy(RtsData$STREAM_STRATEGY strategy) {
        if (strategy != null) {
            this.bitField |= 1;
            this.streamStrategy = strategy.getNumber();
            return;
        }
        throw null;
    }

    public static void applyFrameRate(StreamConfig streamConfig, int value) {
        streamConfig.setFrameRate(value);
    }

    /**
     * Any int is accepted, including negatives. writeTo sends it as uint32, so -1 goes out as a
     * 5-byte varint plus 1 tag byte.
     */
    public final void setFrameRate(int value) {
        this.bitField |= 2;
        this.frameRate = value;
    }

    public static void applyEnabled(StreamConfig streamConfig, boolean enabled) {
        streamConfig.setEnabled(enabled);
    }

    /**
     * Setting false still turns on bit 8, so hasEnabled reports true and writeTo emits field 4
     * carrying false.
     */
    public final void setEnabled(boolean enabled) {
        this.bitField |= 8;
        this.enabled = enabled;
    }

    public static StreamConfig getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static StreamConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<StreamConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean hasFrameRate() {
        return (this.bitField & 2) == 2;
    }

    public boolean hasEnabled() {
        return (this.bitField & 8) == 8;
    }

    public boolean hasStreamStrategy() {
        return (this.bitField & 1) == 1;
    }

    /**
     * No setter here writes bitRate; bit 4 is turned on by the parser (tag 24) or by a merge that
     * ORs in another message's bits.
     */
    public boolean hasBitRate() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException,
            InvalidProtocolBufferException {
        // Each field is written only when its bit is set, so a message with no bits set writes
        // nothing but its unknown fields.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeEnum(1, this.streamStrategy);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.frameRate);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeUInt32(3, this.bitRate);
        }
        if ((this.bitField & 8) == 8) {
            codedOutputStream.writeBool(4, this.enabled);
        }
        // Re-emits fields the parser could not match, including strategy numbers the enum did not
        // recognize, so they survive a parse-then-write round trip.
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the first result is stored in memoizedSerializedSize and
        // returned unchanged on later calls.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if ((this.bitField & 1) == 1) {
            // Worked size: strategy number 1 costs 1 tag byte plus 1 value byte, and frame rate 30
            // and enabled each add another 2, giving 6 bytes before unknown fields.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.streamStrategy);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.frameRate);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, this.bitRate);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        // Unknown fields count toward the total because writeTo emits them after the known ones.
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Wraps a StreamConfig; each setter calls copyOnWrite before writing, so a message already
     * built from this builder is not altered by later calls.
     */
    public static final class StreamConfigBuilder extends GeneratedMessageLite.Builder<StreamConfig, StreamConfigBuilder> implements MessageLiteOrBuilder {
        public StreamConfigBuilder() {
            super(StreamConfig.getDefaultInstance());
        }

        public StreamConfigBuilder setStreamStrategy(RtsData$STREAM_STRATEGY strategy) {
            copyOnWrite();
            StreamConfig.applyStreamStrategy((StreamConfig) this.instance, strategy);
            return this;
        }

        public StreamConfigBuilder setFrameRate(int value) {
            copyOnWrite();
            StreamConfig.applyFrameRate((StreamConfig) this.instance, value);
            return this;
        }

        public StreamConfigBuilder setEnabled(boolean enabled) {
            copyOnWrite();
            StreamConfig.applyEnabled((StreamConfig) this.instance, enabled);
            return this;
        }
    }

    // Dispatches the operations the protobuf runtime requests from this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int done = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamConfig();
            case IS_INITIALIZED:
                {
                    // A cached answer short-circuits: 1 returns a non-null object, meaning
                    // initialized, and 0 returns null, meaning not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether the answer may be cached in memoizedIsInitialized; when
                    // false the check reruns on every call.
                    boolean shouldMemoize = (Boolean) arg0;
                    // The stream strategy is a required field.
                    if (!hasStreamStrategy()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
            case MAKE_IMMUTABLE:
                // Every field is a primitive, so there is nothing to freeze here.
                return null;
            case NEW_BUILDER:
                return new StreamConfigBuilder();
            case VISIT:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StreamConfig other = (StreamConfig) arg1;
                    // Both presence flags go to the visitor. Under MergeFromVisitor, a value
                    // present in other replaces the local one, and an absent one leaves it as is.
                    this.streamStrategy = visitor.visitInt(hasStreamStrategy(), this.streamStrategy, other.hasStreamStrategy(), other.streamStrategy);
                    this.frameRate = visitor.visitInt(hasFrameRate(), this.frameRate, other.hasFrameRate(), other.frameRate);
                    this.bitRate = visitor.visitInt(hasBitRate(), this.bitRate, other.hasBitRate(), other.bitRate);
                    this.enabled = visitor.visitBoolean(hasEnabled(), this.enabled, other.hasEnabled(), other.enabled);
                    // Bits are ORed only for merges, so a field present in either message stays
                    // flagged for writeTo afterwards.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (done == 0) {
                        try {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                // A tag packs field number << 3 with the wire type, so 8, 16, 24
                                // and 32 are fields 1 to 4 as varints. readTag returns 0 at end of
                                // input, which ends the loop.
                                int tag = input.readTag();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        int value = input.readEnum();
                                        // A number the enum does not define is kept as an unknown
                                        // varint under field 1 without setting bit 1, so it alone
                                        // does not make hasStreamStrategy true.
                                        if (RtsData$STREAM_STRATEGY.forNumber(value) == null) {
                                            super.mergeVarintField(1, value);
                                            continue;
                                        }
                                        this.bitField |= 1;
                                        this.streamStrategy = value;
                                        continue;
                                    }
                                    if (tag == 16) {
                                        this.bitField |= 2;
                                        this.frameRate = input.readUInt32();
                                        continue;
                                    }
                                    if (tag == 24) {
                                        this.bitField |= 4;
                                        this.bitRate = input.readUInt32();
                                        continue;
                                    }
                                    if (tag == 32) {
                                        this.bitField |= 8;
                                        this.enabled = input.readBool();
                                        continue;
                                    }
                                    // Any other tag, including a known field number sent with an
                                    // unexpected wire type, goes to parseUnknownField; a false
                                    // return ends the loop just as end of input does.
                                    if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                }
                                done = 1;
                            } catch (InvalidProtocolBufferException e) {
                                // Failures propagate as RuntimeException carrying this partly
                                // filled message as the unfinished result; a plain IOException is
                                // first wrapped in InvalidProtocolBufferException.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer read avoids the lock once the parser exists,
                // and the inner check stops two threads from each creating one.
                if (StreamConfig.PARSER == null) {
                    synchronized (StreamConfig.class) {
                        if (StreamConfig.PARSER == null) {
                            StreamConfig.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return StreamConfig.PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Cases that leave the switch, stream merging and GET_DEFAULT_INSTANCE, return the shared
        // default.
        return DEFAULT_INSTANCE;
    }
}
