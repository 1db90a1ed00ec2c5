/*
 * Holds a call-signal response as a protobuf-lite message with four optional fields: a result enum
 * number, caller and callee id strings, and a nested RtsDetail. Each field has a presence bit in
 * bits, and writeTo and getSerializedSize emit only flagged fields, while parsing and merging set
 * those bits. Builder methods call copyOnWrite and then the static apply helpers, which call the
 * instance setters that store the value and set its bit. dynamicMethod is the single entry the
 * protobuf runtime uses to create, merge and parse instances.
 */
package app.proto.signal;

import com.xiaomi.mimc.proto.RtsSignal$RTSResult;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RtsResponse extends GeneratedMessageLite<RtsResponse, RtsResponse.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<RtsResponse> PARSER;
    public static final RtsResponse DEFAULT_INSTANCE = new RtsResponse();
    /**
     * Ids start as empty strings and the setters reject null, so the getters return "" rather than
     * null for an id that was never set.
     */
    public String calleeId_ = "";
    public String callerId_ = "";
    /**
     * Stays null until set or parsed; getDetail substitutes RtsDetail's default instance so
     * callers need no null check.
     */
    public RtsDetail detail_;
    /**
     * Holds the enum's wire number rather than the constant; whether it counts as set is decided
     * by bit 1 of bits, not by the value.
     */
    public int result_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RtsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getCallerId() {
        return this.callerId_;
    }

    public String getCalleeId() {
        return this.calleeId_;
    }

    public RtsDetail getDetail() {
        RtsDetail rtsDetail = this.detail_;
        return rtsDetail == null ? RtsDetail.getDefaultInstance() : rtsDetail;
    }

    /**
     * Presence mask: 1 result, 2 callerId, 4 calleeId, 8 detail. A field whose bit is set is
     * written even if its value equals the default.
     */
    public int bits;

    public boolean hasCallerId() {
        return (this.bits & 2) == 2;
    }

    public boolean hasResult() {
        return (this.bits & 1) == 1;
    }

    public boolean hasCalleeId() {
        return (this.bits & 4) == 4;
    }

    public final void setCallerId(String value) {
        if (value != null) {
            this.bits |= 2;
            this.callerId_ = value;
            return;
        }
        // Throwing null raises NullPointerException, so a null id leaves both callerId_ and bit 2
        // unchanged.
        throw null;
    }

    public final void setResult(RtsSignal$RTSResult value) {
        if (value != null) {
            this.bits |= 1;
            this.result_ = value.getNumber();
            return;
        }
        throw null;
    }

    public final void setDetail(RtsDetail.Builder value) {
        // Unlike the string setters there is no null test here; a null builder fails on build()
        // before bit 8 is set.
        this.detail_ = (RtsDetail) value.build();
        this.bits |= 8;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        if ((this.bits & 1) == 1) {
            // Fields are written in field-number order 1 to 4 with unknown fields last, the same
            // order in which the size below is summed.
            output.writeEnum(1, this.result_);
        }
        if ((this.bits & 2) == 2) {
            output.writeString(2, getCallerId());
        }
        if ((this.bits & 4) == 4) {
            output.writeString(3, getCalleeId());
        }
        if ((this.bits & 8) == 8) {
            output.writeMessage(4, getDetail());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A cached value other than -1 is returned without recomputing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bits & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.result_);
        }
        if ((this.bits & 2) == 2) {
            size2 += CodedOutputStream.computeStringSize(2, getCallerId());
        }
        if ((this.bits & 4) == 4) {
            size2 += CodedOutputStream.computeStringSize(3, getCalleeId());
        }
        if ((this.bits & 8) == 8) {
            size2 += CodedOutputStream.computeMessageSize(4, getDetail());
        }
        // Example: with only result set to an enum number below 128, field 1 costs 1 tag byte plus
        // 1 varint byte, so size3 is 2 when there are no unknown fields.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsResponse();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RtsResponse other = (RtsResponse) arg1;
                // With MergeFromVisitor each field takes other's value when other has its bit set,
                // and keeps its own otherwise.
                this.result_ = visitor.visitInt(hasResult(), this.result_, other.hasResult(), other.result_);
                this.callerId_ = visitor.visitString(hasCallerId(), this.callerId_, other.hasCallerId(), other.callerId_);
                this.calleeId_ = visitor.visitString(hasCalleeId(), this.calleeId_, other.hasCalleeId(), other.calleeId_);
                this.detail_ = visitor.visitMessage(this.detail_, other.detail_);
                // Presence bits are combined only when merging; for example this.bits 1 (result)
                // merged with other.bits 6 (both ids) gives 7.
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
                        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a
                        // varint, 18 and 26 are fields 2 and 3 as length-delimited strings, 34 is
                        // field 4 as an embedded message.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                int value = input.readEnum();
                                // numbers without an RTSResult constant are kept as unknown fields
                                if (RtsSignal$RTSResult.forNumber(value) == null) {
                                    // Bit 1 and result_ stay untouched, so hasResult reflects only
                                    // recognised numbers, while writeTo still re-emits the value
                                    // through unknownFields.
                                    super.mergeVarintField(1, value);
                                    continue;
                                }
                                this.bits |= 1;
                                this.result_ = value;
                                continue;
                            }
                            if (tag == 18) {
                                String value = input.readString();
                                this.bits |= 2;
                                this.callerId_ = value;
                                continue;
                            }
                            if (tag == 26) {
                                String value = input.readString();
                                this.bits |= 4;
                                this.calleeId_ = value;
                                continue;
                            }
                            if (tag == 34) {
                                GeneratedMessageLite.Builder subBuilder;
                                // When a detail was already present, a further occurrence of field
                                // 4 is merged into it instead of replacing it.
                                if ((this.bits & 8) == 8) {
                                    subBuilder = (RtsDetail.Builder) this.detail_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                // detail_ first takes the freshly parsed message; if an earlier
                                // detail existed, it is then replaced by the merge of old and new.
                                RtsDetail parsed = this.detail_ = input.readMessage(RtsDetail.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(parsed);
                                    this.detail_ = (RtsDetail) subBuilder.buildPartial();
                                }
                                this.bits |= 8;
                                continue;
                            }
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 at end of input, or when parseUnknownField returns
                        // false, ending the loop.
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
                // Double-checked locking on the volatile PARSER, so one parser is built and shared
                // by all callers.
                if (PARSER == null) {
                    synchronized (RtsResponse.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // GET_DEFAULT_INSTANCE and a finished MERGE_FROM_STREAM both return the shared default.
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RtsResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RtsResponse.getDefaultInstance());
        }

        public Builder setResult(RtsSignal$RTSResult value) {
            // copyOnWrite runs before each change so that an instance already returned by build()
            // is not altered.
            copyOnWrite();
            RtsResponse.applyResult((RtsResponse) this.instance, value);
            return this;
        }

        public Builder setCallerId(String value) {
            copyOnWrite();
            RtsResponse.applyCallerId((RtsResponse) this.instance, value);
            return this;
        }

        public Builder setDetail(RtsDetail.Builder value) {
            copyOnWrite();
            RtsResponse.applyDetail((RtsResponse) this.instance, value);
            return this;
        }
    }

    /**
     * Static bridges that let Builder reach the instance setters on this.instance; each keeps that
     * setter's null handling.
     */
    public static void applyResult(RtsResponse rtsResponse, RtsSignal$RTSResult value) {
        rtsResponse.setResult(value);
    }

    public static void applyCallerId(RtsResponse rtsResponse, String value) {
        rtsResponse.setCallerId(value);
    }

    public static void applyDetail(RtsResponse rtsResponse, RtsDetail.Builder builderForValue) {
        rtsResponse.setDetail(builderForValue);
    }

    /**
     * Starts from a copy of the frozen default, so each builder begins with bits 0 and no fields
     * present.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
}
