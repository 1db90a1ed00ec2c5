package app.proto.signal;

import com.xiaomi.mimc.protobuf.CodedOutputStream;
import com.xiaomi.mimc.protobuf.GeneratedMessageLite;
import com.xiaomi.mimc.protobuf.InvalidProtocolBufferException;

import app.proto.runtime.CodedInputStream;
import app.proto.runtime.ExtensionRegistry;
import app.proto.runtime.MessageLiteOrBuilder;
import app.proto.runtime.Parser;

import java.io.IOException;

/**
 * Four optional fields: timestamp (field 1, bit 1), label (field 2, bit 2), duration (field 3, bit
 * 4) and extra (field 4, bit 8). Bit values double with each field number, so field n uses bit 1
 * << (n-1).
 */
public final class TimedLabeledRecord extends GeneratedMessageLite<TimedLabeledRecord, TimedLabeledRecord.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<TimedLabeledRecord> PARSER;
    public static final TimedLabeledRecord DEFAULT_INSTANCE = new TimedLabeledRecord();
    public int bits;
    public long duration_;
    public String extra_ = "";
    public String label_ = "";
    public long timestamp_;

    static {
        DEFAULT_INSTANCE.w();
    }

    public static TimedLabeledRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getLabel() {
        return this.label_;
    }

    /**
     * Returns 0 when unset. Use hasTimestamp() to tell an unset field from an explicit 0.
     */
    public long getTimestamp() {
        return this.timestamp_;
    }

    /**
     * Returns "" when unset. hasExtra() distinguishes that from an explicit empty string.
     */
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
    public void a(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException,
            InvalidProtocolBufferException {
        // Fields are written in ascending field number. The bit tests in b() must stay in step
        // with these or the size won't match.
        if ((this.bits & 1) == 1) {
            output.M(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            output.O(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            output.M(3, this.duration_);
        }
        if ((this.bits & 8) == 8) {
            output.O(4, getExtra());
        }
        this.b.m(output);
    }

    @Override
    public int b() {
        // Once c holds anything other than -1, that value is returned without re-summing.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bits & 1) == 1) {
            size2 = 0 + CodedOutputStream.q(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            size2 += CodedOutputStream.v(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            size2 += CodedOutputStream.q(3, this.duration_);
        }
        if ((this.bits & 8) == 8) {
            size2 += CodedOutputStream.v(4, getExtra());
        }
        int size3 = size2 + this.b.d();
        this.c = size3;
        return size3;
    }

    /**
     * A null label throws NullPointerException and leaves bits and label_ unchanged.
     */
    public final void setLabel(String value) {
        if (value != null) {
            this.bits |= 2;
            this.label_ = value;
            return;
        }
        throw null;
    }

    public final void setTimestamp(long value) {
        this.bits |= 1;
        this.timestamp_ = value;
    }

    /**
     * Same null rule as setLabel. The field is marked present through bit 8.
     */
    public final void setExtra(String value) {
        if (value != null) {
            this.bits |= 8;
            this.extra_ = value;
            return;
        }
        throw null;
    }

    /**
     * Any long is taken, including 0 and negatives. The field counts as present from here on.
     */
    public final void setDuration(long value) {
        this.bits |= 4;
        this.duration_ = value;
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                GeneratedMessageLite.i_2 visitor = (GeneratedMessageLite.i_2) arg0;
                TimedLabeledRecord other = (TimedLabeledRecord) arg1;
                this.timestamp_ = visitor.g(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                this.label_ = visitor.a(hasLabel(), this.label_, other.hasLabel(), other.label_);
                this.duration_ = visitor.g(hasDuration(), this.duration_, other.hasDuration(), other.duration_);
                this.extra_ = visitor.a(hasExtra(), this.extra_, other.hasExtra(), other.extra_);
                // Only the h_2.a visitor ORs in the other message's bits. Any other visitor leaves
                // bits alone.
                if (visitor == GeneratedMessageLite.h_2.a) {
                    this.bits |= other.bits;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // never runs; declares the checked exception for the handlers below
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Tags: 8 = 1<<3|0, 18 = 2<<3|2, 24 = 3<<3|0, 34 = 4<<3|2. A later
                        // occurrence of the same field replaces the earlier value.
                        int tag = input.y();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bits |= 1;
                                this.timestamp_ = input.o();
                                continue;
                            }
                            if (tag == 18) {
                                String value = input.x();
                                this.bits |= 2;
                                this.label_ = value;
                                continue;
                            }
                            if (tag == 24) {
                                this.bits |= 4;
                                this.duration_ = input.o();
                                continue;
                            }
                            if (tag == 34) {
                                String value = input.x();
                                this.bits |= 8;
                                this.extra_ = value;
                                continue;
                            }
                            if (G(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure carry the partly merged message and are rethrown
                        // as RuntimeException.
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
                // Double-checked under the class lock, so one parser is created and then reused.
                if (PARSER == null) {
                    synchronized (TimedLabeledRecord.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream merges and GET_DEFAULT_INSTANCE both return the shared default, not this.
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.b_2<TimedLabeledRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TimedLabeledRecord.getDefaultInstance());
        }

        public Builder setTimestamp(long value) {
            t();
            TimedLabeledRecord.applyTimestamp((TimedLabeledRecord) this.b, value);
            return this;
        }

        public Builder setLabel(String value) {
            t();
            TimedLabeledRecord.applyLabel((TimedLabeledRecord) this.b, value);
            return this;
        }

        public Builder setDuration(long value) {
            t();
            TimedLabeledRecord.applyDuration((TimedLabeledRecord) this.b, value);
            return this;
        }

        public Builder setExtra(String value) {
            t();
            TimedLabeledRecord.applyExtra((TimedLabeledRecord) this.b, value);
            return this;
        }
    }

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
     * Returns the same object as getDefaultInstance().
     */
    public static TimedLabeledRecord getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.d();
    }

    public static Parser<TimedLabeledRecord> parser() {
        return DEFAULT_INSTANCE.g();
    }
}
