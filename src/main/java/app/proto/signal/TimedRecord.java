/*
 * Carries a timestamp, a label and a duration as a protobuf-lite message with field numbers and
 * wire types matching the first three fields of TimedLabeledRecord. The bits field marks presence,
 * and only marked fields are written, sized, merged from another record or set when read back.
 * Builder setters copy on write and then call the instance setters through static apply helpers.
 * dynamicMethod is what the protobuf runtime calls to create, merge and parse instances and to
 * share one parser.
 */
package app.proto.signal;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TimedRecord extends GeneratedMessageLite<TimedRecord, TimedRecord.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<TimedRecord> PARSER;
    public static final TimedRecord DEFAULT_INSTANCE = new TimedRecord();
    /**
     * Presence mask: 1 timestamp, 2 label, 4 duration; the value alone does not decide whether a
     * field is written.
     */
    public int bits;
    public String label_ = "";
    public long timestamp_;
    public long duration_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TimedRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getLabel() {
        return this.label_;
    }

    public boolean hasLabel() {
        return (this.bits & 2) == 2;
    }

    public boolean hasDuration() {
        return (this.bits & 4) == 4;
    }

    public boolean hasTimestamp() {
        return (this.bits & 1) == 1;
    }

    public final void setLabel(String value) {
        if (value != null) {
            this.bits |= 2;
            this.label_ = value;
            return;
        }
        // Throwing null raises NullPointerException, so label_ and bit 2 keep their previous
        // state.
        throw null;
    }

    public final void setDuration(long value) {
        // Setting 0 still sets bit 4, so an explicit zero duration is serialized.
        this.bits |= 4;
        this.duration_ = value;
    }

    public final void setTimestamp(long value) {
        this.bits |= 1;
        this.timestamp_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        // Fields are written in number order 1 to 3, followed by any unknown fields kept from
        // parsing.
        if ((this.bits & 1) == 1) {
            output.writeInt64(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            output.writeString(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            output.writeInt64(3, this.duration_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The cached size is reused unless it is -1, the marker for not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bits & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            // Example: label "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4.
            size2 += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            size2 += CodedOutputStream.computeInt64Size(3, this.duration_);
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimedRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TimedRecord other = (TimedRecord) arg1;
                // With MergeFromVisitor each field takes other's value when other's bit is set and
                // keeps its own otherwise.
                this.timestamp_ = visitor.visitLong(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                this.label_ = visitor.visitString(hasLabel(), this.label_, other.hasLabel(), other.label_);
                this.duration_ = visitor.visitLong(hasDuration(), this.duration_, other.hasDuration(), other.duration_);
                // Bits are OR-ed only when merging; for example 1 merged with 6 gives 7.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= other.bits;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // never runs; declares the checked exception for the handlers below
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // 8 is field 1 as a varint, 18 is field 2 as a length-delimited string and
                        // 24 is field 3 as a varint.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bits |= 1;
                                this.timestamp_ = input.readInt64();
                                continue;
                            }
                            if (tag == 18) {
                                String value = input.readString();
                                this.bits |= 2;
                                this.label_ = value;
                                continue;
                            }
                            if (tag == 24) {
                                this.bits |= 4;
                                this.duration_ = input.readInt64();
                                continue;
                            }
                            // Bytes of a TimedLabeledRecord parse here too: its field 4 (tag 34)
                            // is kept as an unknown field and re-emitted by writeTo.
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 at end of input or when parseUnknownField returns
                        // false.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so all callers share one parser.
                if (PARSER == null) {
                    synchronized (TimedRecord.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimedRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TimedRecord.getDefaultInstance());
        }

        public Builder setTimestamp(long value) {
            // copyOnWrite runs first so that an instance already returned by build() is not
            // changed.
            copyOnWrite();
            TimedRecord.applyTimestamp((TimedRecord) this.instance, value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            TimedRecord.applyLabel((TimedRecord) this.instance, value);
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            TimedRecord.applyDuration((TimedRecord) this.instance, value);
            return this;
        }
    }

    /**
     * Static bridges that Builder uses to reach the instance setters on this.instance.
     */
    public static void applyTimestamp(TimedRecord timedRecord, long timestamp) {
        timedRecord.setTimestamp(timestamp);
    }

    public static void applyLabel(TimedRecord timedRecord, String value) {
        timedRecord.setLabel(value);
    }

    public static void applyDuration(TimedRecord timedRecord, long duration) {
        timedRecord.setDuration(duration);
    }

    /**
     * Copies the frozen default, so each new builder starts with bits 0.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
}
