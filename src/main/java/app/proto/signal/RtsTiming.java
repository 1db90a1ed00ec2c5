/*
 * Defines a protobuf-lite message with two optional int64 fields, startTime_ as field 1 and
 * endTime_ as field 2, whose presence bits are 0x1 and 0x2 of bitField. Builder setters copy the
 * instance, then store the value and set the matching bit. writeTo and getSerializedSize emit only
 * fields whose bits are set, and MERGE_FROM_STREAM reads tags 8 and 16 back into them. getParser
 * exposes the lazily created parser that the other messages use to read this one as a nested
 * field.
 */
package app.proto.signal;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RtsTiming extends
        GeneratedMessageLite<RtsTiming, RtsTiming.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<RtsTiming, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(RtsTiming.DEFAULT_INSTANCE);
        }


        public Builder setStartTime(long value) {
            // copyOnWrite separates the builder's instance from any message it already produced
            // before the value is changed.
            copyOnWrite();
            ((RtsTiming) instance).setStartTime(value);
            return this;
        }


        public Builder setEndTime(long value) {
            copyOnWrite();
            ((RtsTiming) instance).setEndTime(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }


    public int bitField;
    /**
     * This defaults to 0, which hasStartTime separates from an explicit 0 that was set.
     */
    public long startTime_;

    public boolean hasStartTime() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public final void setStartTime(long value) {
        bitField |= 0x00000001;
        // The bit and the value are set together. Without the bit, writeTo would skip the field
        // even though it holds a non-zero value.
        startTime_ = value;

    }

    public long endTime_;

    public boolean hasEndTime() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public long getEndTime() {
        return endTime_;
    }

    public final void setEndTime(long value) {
        bitField |= 0x00000002;
        endTime_ = value;

    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException, InvalidProtocolBufferException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Each field is written only if its bit is set, in field order. A negative long is
            // written as a 10-byte varint after its 1-byte tag.
            output.writeInt64(1, startTime_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, endTime_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size that has not been computed yet. Otherwise the earlier total is returned
        // without recomputing it.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, startTime_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, endTime_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RtsTiming();
            }
            case IS_INITIALIZED: {
                // No field is required, so any instance, including an empty one, is initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RtsTiming other = (RtsTiming) arg1;
                // The visitor resolves each field from both presence flags and both values. With a
                // merge, a field set on the other side replaces this side's value.
                startTime_ = visitor.visitLong(hasStartTime(), startTime_,
                        other.hasStartTime(), other.startTime_);
                endTime_ = visitor.visitLong(hasEndTime(), endTime_,
                        other.hasEndTime(), other.endTime_);
                // Only a merge ORs presence in. Merging a timing with only bit 0x2 into one with
                // only bit 0x1 leaves bitField at 0x3.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 as a varint, computed as (1 << 3) | 0, and tag 16
                            // is field 2. A repeated tag overwrites the earlier value.
                            case 8: {
                                bitField |= 0x00000001;
                                startTime_ = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField |= 0x00000002;
                                endTime_ = input.readInt64();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked with this partly parsed message attached,
                        // after any fields already read have been stored with their bits set.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case after its loop finishes.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The parser is created at most once, using double-checked locking on the class
                // and the volatile field.
                Parser<RtsTiming> PARSER = parser;
                if (PARSER == null) {
                    synchronized (RtsTiming.class) {
                        PARSER = parser;
                        if (PARSER == null) {
                            parser =
                                    PARSER = new DefaultInstanceBasedParser<RtsTiming>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final RtsTiming DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RtsTiming();
        // The immutable default is shared by builders as their starting point, and by getters of
        // containing messages whose timing field is unset.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RtsTiming getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** The shared empty instance CallMessage and SignalEnvelope read for an unset header. */
    public static RtsTiming emptyInstance() {
        // Returns the same object as getDefaultInstance, so identity comparisons against either
        // one agree.
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<RtsTiming> parser;

    public static Parser<RtsTiming> getParser() {
        // getParserForType leads to the GET_PARSER case, so this returns the single lazily created
        // parser that readMessage uses for nested timings.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
