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
 * Message with three optional fields: timestamp (field 1, presence bit 1), label (field 2, bit 2)
 * and duration (field 3, bit 4). A field is written only when its bit is set, so a value of 0 or
 * "" is still sent once its setter has run.
 */
public final class TimedRecord extends GeneratedMessageLite<TimedRecord, TimedRecord.Builder> implements MessageLiteOrBuilder {
    /**
     * Volatile so a parser published inside the locked block in o() is seen fully built by other
     * threads.
     */
    public static volatile Parser<TimedRecord> PARSER;
    public static final TimedRecord DEFAULT_INSTANCE = new TimedRecord();
    public int bits;
    public String label_ = "";
    public long timestamp_;
    public long duration_;

    static {
        DEFAULT_INSTANCE.w();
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

    /**
     * A null label throws NullPointerException before bits or label_ change.
     */
    public final void setLabel(String value) {
        if (value != null) {
            this.bits |= 2;
            this.label_ = value;
            return;
        }
        throw null;
    }

    /**
     * Any long is accepted, including 0 and negatives; only the bit marks the field as present.
     */
    public final void setDuration(long value) {
        this.bits |= 4;
        this.duration_ = value;
    }

    public final void setTimestamp(long value) {
        this.bits |= 1;
        this.timestamp_ = value;
    }

    @Override
    public void a(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException,
            InvalidProtocolBufferException {
        // Fields are written in ascending field number. b() must test the same bits so that its
        // sum matches the bytes written here.
        if ((this.bits & 1) == 1) {
            output.M(1, this.timestamp_);
        }
        if ((this.bits & 2) == 2) {
            output.O(2, getLabel());
        }
        if ((this.bits & 4) == 4) {
            output.M(3, this.duration_);
        }
        this.b.m(output);
    }

    @Override
    public int b() {
        // A value other than -1 in c is returned as it stands. Otherwise the sum is computed and
        // stored there.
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
        int size3 = size2 + this.b.d();
        this.c = size3;
        return size3;
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                GeneratedMessageLite.i_2 visitor = (GeneratedMessageLite.i_2) arg0;
                TimedRecord other = (TimedRecord) arg1;
                this.timestamp_ = visitor.g(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                this.label_ = visitor.a(hasLabel(), this.label_, other.hasLabel(), other.label_);
                this.duration_ = visitor.g(hasDuration(), this.duration_, other.hasDuration(), other.duration_);
                // Only the h_2.a visitor ORs in the other message's presence bits. With any other
                // visitor, bits stay as they were.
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
                        // A tag is the field number << 3 | wire type: 8 = 1<<3|0, 18 = 2<<3|2, 24
                        // = 3<<3|0. A tag of 0, or a false result from G, ends the loop.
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
                            if (G(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure carry the partly merged message and surface as
                        // RuntimeException.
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
                // Double-checked, so only one parser is created even when threads race here.
                if (PARSER == null) {
                    synchronized (TimedRecord.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here and return the shared default,
        // not this.
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.b_2<TimedRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TimedRecord.getDefaultInstance());
        }

        public Builder setTimestamp(long value) {
            t();
            TimedRecord.applyTimestamp((TimedRecord) this.b, value);
            return this;
        }

        public Builder setLabel(String value) {
            t();
            TimedRecord.applyLabel((TimedRecord) this.b, value);
            return this;
        }

        public Builder setDuration(long value) {
            t();
            TimedRecord.applyDuration((TimedRecord) this.b, value);
            return this;
        }
    }

    public static void applyTimestamp(TimedRecord timedRecord, long timestamp) {
        timedRecord.setTimestamp(timestamp);
    }

    public static void applyLabel(TimedRecord timedRecord, String value) {
        timedRecord.setLabel(value);
    }

    public static void applyDuration(TimedRecord timedRecord, long duration) {
        timedRecord.setDuration(duration);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.d();
    }
}
