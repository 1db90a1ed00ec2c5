/*
 * Carries a timestamp, a label, a duration and an extra string as a protobuf-lite message with
 * field numbers 1 to 4. Presence is tracked in bits, and only flagged fields are written, counted
 * in the size, merged from another record or set while reading. Builder setters copy on write and
 * reach the instance setters through the static apply helpers. Parsing uses the shared parser from
 * parser(), and dynamicMethod serves the protobuf runtime for creation, merging and stream reads.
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

public final class TimedLabeledRecord extends GeneratedMessageLite<TimedLabeledRecord, TimedLabeledRecord.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<TimedLabeledRecord> PARSER;
    public static final TimedLabeledRecord DEFAULT_INSTANCE = new TimedLabeledRecord();
    /**
     * The bit for field n is 1 << (n-1): timestamp 1, label 2, duration 4, extra 8.
     */
    public int bits;
    /**
     * The longs default to 0 and the strings to empty, and the getters return those values
     * whenever the matching has method is false.
     */
    public long duration_;
    public String extra_ = "";
    public String label_ = "";
    public long timestamp_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TimedLabeledRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getLabel() {
        return this.label_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getExtra() {
        return this.extra_;
    }

    public long getDuration() {
        return this.duration_;
    }

    public boolean hasLabel() {
        return (this.bits & 2) == 2;
    }

    public boolean hasTimestamp() {
        return (this.bits & 1) == 1;
    }

    public boolean hasExtra() {
        return (this.bits & 8) == 8;
    }

    public boolean hasDuration() {
        return (this.bits & 4) == 4;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        if ((this.bits & 1) == 1) {
            output.writeInt64(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            output.writeString(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            output.writeInt64(3, this.duration_);
        }
        if ((this.bits & 8) == 8) {
            output.writeString(4, getExtra());
        }
        // Unknown fields go after the known ones, so fields this type does not declare are written
        // back unchanged.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 in memoizedSerializedSize means not yet computed; any other value is the cached
        // total.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Example: a timestamp of 1000 alone costs 1 tag byte plus 2 varint bytes, so 3; a
        // negative long always takes a 10-byte varint.
        if ((this.bits & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            size2 += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            size2 += CodedOutputStream.computeInt64Size(3, this.duration_);
        }
        if ((this.bits & 8) == 8) {
            size2 += CodedOutputStream.computeStringSize(4, getExtra());
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    public final void setLabel(String value) {
        if (value != null) {
            this.bits |= 2;
            this.label_ = value;
            return;
        }
        // Throwing null raises NullPointerException, leaving label_ and bit 2 as they were.
        throw null;
    }

    public final void setTimestamp(long value) {
        // Any long is accepted, including 0 and negatives; setting 0 still sets bit 1, so the zero
        // is serialized.
        this.bits |= 1;
        this.timestamp_ = value;
    }

    public final void setExtra(String value) {
        if (value != null) {
            this.bits |= 8;
            this.extra_ = value;
            return;
        }
        throw null;
    }

    public final void setDuration(long value) {
        this.bits |= 4;
        this.duration_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimedLabeledRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TimedLabeledRecord other = (TimedLabeledRecord) arg1;
                // With MergeFromVisitor each field takes other's value only when other's bit for
                // it is set.
                this.timestamp_ = visitor.visitLong(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                this.label_ = visitor.visitString(hasLabel(), this.label_, other.hasLabel(), other.label_);
                this.duration_ = visitor.visitLong(hasDuration(), this.duration_, other.hasDuration(), other.duration_);
                this.extra_ = visitor.visitString(hasExtra(), this.extra_, other.hasExtra(), other.extra_);
                // Bits are OR-ed only when merging; for example 3 (timestamp, label) merged with
                // 12 (duration, extra) gives 15.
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
                        // Tag equals field number times 8 plus wire type: 8 and 24 are fields 1
                        // and 3 as varints, 18 and 34 are fields 2 and 4 as strings.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bits |= 1;
                                // If the same tag appears again, the later value overwrites the
                                // earlier one.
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
                            if (tag == 34) {
                                String value = input.readString();
                                this.bits |= 8;
                                this.extra_ = value;
                                continue;
                            }
                            // Tags for other field numbers are kept in unknownFields and written
                            // back by writeTo.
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
                // Double-checked locking: the inner null test keeps racing threads from building
                // two parsers.
                if (PARSER == null) {
                    synchronized (TimedLabeledRecord.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TimedLabeledRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TimedLabeledRecord.getDefaultInstance());
        }

        public Builder setTimestamp(long value) {
            // copyOnWrite comes first so that a record already returned by build() stays
            // unchanged.
            copyOnWrite();
            TimedLabeledRecord.applyTimestamp((TimedLabeledRecord) this.instance, value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            TimedLabeledRecord.applyLabel((TimedLabeledRecord) this.instance, value);
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            TimedLabeledRecord.applyDuration((TimedLabeledRecord) this.instance, value);
            return this;
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            TimedLabeledRecord.applyExtra((TimedLabeledRecord) this.instance, value);
            return this;
        }
    }

    /**
     * Static bridges that the Builder uses to call the instance setters on its this.instance.
     */
    public static void applyTimestamp(TimedLabeledRecord timedLabeledRecord, long timestamp) {
        timedLabeledRecord.setTimestamp(timestamp);
    }

    public static void applyLabel(TimedLabeledRecord timedLabeledRecord, String value) {
        timedLabeledRecord.setLabel(value);
    }

    public static void applyDuration(TimedLabeledRecord timedLabeledRecord, long duration) {
        timedLabeledRecord.setDuration(duration);
    }

    public static void applyExtra(TimedLabeledRecord timedLabeledRecord, String value) {
        timedLabeledRecord.setExtra(value);
    }

    /**
     * Returns the same frozen instance as getDefaultInstance.
     */
    public static TimedLabeledRecord getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * getParserForType goes through dynamicMethod's GET_PARSER case, so the shared PARSER is
     * created on first use.
     */
    public static Parser<TimedLabeledRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
