/*
 * Defines a protobuf-lite message with seven optional fields: two enums, three longs, a string and
 * a byte string. Bit 0x1 through 0x40 of bitField records which of the fields 1 to 7 are present.
 * Builder setters copy the instance before each write and then call the message's setters, which
 * store the value and set its bit. writeTo and getSerializedSize walk the same bits in field
 * order, and MERGE_FROM_STREAM maps each wire tag back onto a field and its bit. Enum numbers that
 * forNumber does not recognize are kept as unknown fields rather than stored.
 */
package app.proto.signal;

import com.xiaomi.mimc.proto.RtsSignal$CallType;
import com.xiaomi.mimc.proto.RtsSignal$RTSMessageType;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RtsMessage extends
        GeneratedMessageLite<RtsMessage, RtsMessage.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<RtsMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(RtsMessage.DEFAULT_INSTANCE);
        }


        /**
         * copyOnWrite runs before every mutation, so a message already built from this builder is
         * not changed by later setter calls.
         */
        public Builder setMessageType(RtsSignal$RTSMessageType value) {
            copyOnWrite();
            ((RtsMessage) instance).setMessageType(value);
            return this;
        }


        public Builder setSendTime(long value) {
            copyOnWrite();
            ((RtsMessage) instance).setSendTime(value);
            return this;
        }


        public Builder setCallType(RtsSignal$CallType value) {
            copyOnWrite();
            ((RtsMessage) instance).setCallType(value);
            return this;
        }


        public Builder setReceiveTime(long value) {
            copyOnWrite();
            ((RtsMessage) instance).setReceiveTime(value);
            return this;
        }

        public Builder setContent(
                String value) {
            copyOnWrite();
            ((RtsMessage) instance).setContent(value);
            return this;
        }

        public Builder setPayload(ByteString value) {
            copyOnWrite();
            ((RtsMessage) instance).setPayload(value);
            return this;
        }


        public Builder setSeq(long value) {
            copyOnWrite();
            ((RtsMessage) instance).setSeq(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }


    public int bitField;
    /**
     * This holds the raw enum number rather than the enum object. It starts at 1 and counts as
     * present only once bit 0x1 is set.
     */
    public int messageType_ = 1;

    public boolean hasMessageType() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public RtsSignal$RTSMessageType getMessageType() {
        // An unset or unrecognized number maps back to CREATE_REQUEST, so this getter never
        // returns null.
        RtsSignal$RTSMessageType result = RtsSignal$RTSMessageType.forNumber(messageType_);
        return result == null ? RtsSignal$RTSMessageType.CREATE_REQUEST : result;
    }


    public final void setMessageType(RtsSignal$RTSMessageType value) {
        if (value == null) {
            // throw null raises a NullPointerException, and it does so before bitField is touched,
            // which leaves the field's presence unchanged.
            throw null;
        }
        bitField |= 0x00000001;
        messageType_ = value.getNumber();

    }

    /**
     * This is encoded as uint64 while receiveTime_ and seq_ use int64. For a Java long both
     * encodings produce the same varint bytes, and a negative value takes 10 bytes either way.
     */
    public long sendTime_;

    public boolean hasSendTime() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public long getSendTime() {
        return sendTime_;
    }

    public final void setSendTime(long value) {
        bitField |= 0x00000002;
        sendTime_ = value;

    }

    public int callType_ = 1;

    public boolean hasCallType() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public RtsSignal$CallType getCallType() {
        RtsSignal$CallType result = RtsSignal$CallType.forNumber(callType_);
        // An unset or unrecognized number falls back to SINGLE_CALL, in the same way as
        // getMessageType.
        return result == null ? RtsSignal$CallType.SINGLE_CALL : result;
    }


    public final void setCallType(RtsSignal$CallType value) {
        if (value == null) {
            throw null;
        }
        bitField |= 0x00000004;
        callType_ = value.getNumber();

    }

    public long receiveTime_;

    public boolean hasReceiveTime() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public long getReceiveTime() {
        return receiveTime_;
    }

    public final void setReceiveTime(long value) {
        bitField |= 0x00000008;
        receiveTime_ = value;

    }

    /**
     * The empty string is the default. hasContent, not the value, tells an empty string that was
     * set apart from one that was never set.
     */
    public String content_ = "";

    public boolean hasContent() {
        return ((bitField & 0x00000010) == 0x00000010);
    }

    public String getContent() {
        return content_;
    }

    public final void setContent(
            String value) {
        if (value == null) {
            // Null is rejected before the bit is set, so a failed call leaves both the content and
            // its presence as they were.
            throw null;
        }
        bitField |= 0x00000010;
        content_ = value;

    }


    /**
     * ByteString.EMPTY is the unset default, and hasPayload separates it from an empty payload
     * that was set explicitly.
     */
    public ByteString payload_ = ByteString.EMPTY;

    public boolean hasPayload() {
        return ((bitField & 0x00000020) == 0x00000020);
    }

    public ByteString getPayload() {
        return payload_;
    }

    public final void setPayload(ByteString value) {
        if (value == null) {
            throw null;
        }
        bitField |= 0x00000020;
        payload_ = value;

    }


    public long seq_;

    public boolean hasSeq() {
        return ((bitField & 0x00000040) == 0x00000040);
    }

    public long getSeq() {
        return seq_;
    }

    public final void setSeq(long value) {
        bitField |= 0x00000040;
        seq_ = value;

    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException, InvalidProtocolBufferException {
        // Fields are written in ascending field-number order, and only those whose bit is set. A
        // message with only seq set writes a single field 7.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, messageType_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeUInt64(2, sendTime_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeEnum(3, callType_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, receiveTime_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeString(5, getContent());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, payload_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeInt64(7, seq_);
        }
        // Unknown fields are appended after the known ones. They include enum numbers that
        // forNumber did not recognize during parsing.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The cached value is reused unless it is -1. The sum below must test the same bits as
        // writeTo so that the length matches the bytes that are written.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, messageType_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt64Size(2, sendTime_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeEnumSize(3, callType_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt64Size(4, receiveTime_);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeStringSize(5, getContent());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, payload_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeInt64Size(7, seq_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static RtsMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RtsMessage();
            }
            case IS_INITIALIZED: {
                // There are no required fields, so every instance reports itself initialized
                // without any check or caching.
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
                RtsMessage other = (RtsMessage) arg1;
                // The visitor receives both presence flags along with both values. After a merge,
                // the other side's bits are ORed in so that fields it had set also count as
                // present here.
                messageType_ = visitor.visitInt(hasMessageType(), messageType_,
                        other.hasMessageType(), other.messageType_);
                sendTime_ = visitor.visitLong(hasSendTime(), sendTime_,
                        other.hasSendTime(), other.sendTime_);
                callType_ = visitor.visitInt(hasCallType(), callType_,
                        other.hasCallType(), other.callType_);
                receiveTime_ = visitor.visitLong(hasReceiveTime(), receiveTime_,
                        other.hasReceiveTime(), other.receiveTime_);
                content_ = visitor.visitString(hasContent(), content_,
                        other.hasContent(), other.content_);
                payload_ = visitor.visitByteString(hasPayload(), payload_,
                        other.hasPayload(), other.payload_);
                seq_ = visitor.visitLong(hasSeq(), seq_,
                        other.hasSeq(), other.seq_);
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
                            // Tag 8 is field 1 as a varint, computed as (1 << 3) | 0. The tags
                            // that follow step the same way: 16, 24 and 32 are fields 2 to 4, 42
                            // and 50 are the length-delimited fields 5 and 6, and 56 is field 7.
                            case 8: {
                                int rawValue = input.readEnum();
                                // unknown enum values are kept as unknown varint fields
                                if (RtsSignal$RTSMessageType.forNumber(rawValue) == null) {
                                    // The unrecognized number is stored as raw varint field 1 in
                                    // unknownFields and bit 0x1 stays clear. hasMessageType
                                    // therefore stays false, while writeTo still re-emits the
                                    // value.
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField |= 0x00000001;
                                    messageType_ = rawValue;
                                }
                                break;
                            }
                            case 16: {
                                bitField |= 0x00000002;
                                sendTime_ = input.readUInt64();
                                break;
                            }
                            case 24: {
                                int rawValue = input.readEnum();
                                // CallType numbers that forNumber does not recognize are treated
                                // in the same way and kept as unknown field 3.
                                if (RtsSignal$CallType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(3, rawValue);
                                } else {
                                    bitField |= 0x00000004;
                                    callType_ = rawValue;
                                }
                                break;
                            }
                            case 32: {
                                bitField |= 0x00000008;
                                receiveTime_ = input.readInt64();
                                break;
                            }
                            case 42: {
                                String s = input.readString();
                                bitField |= 0x00000010;
                                // A repeated field 5 in the input overwrites the earlier value, so
                                // the last occurrence wins. The same holds for the other scalar
                                // fields.
                                content_ = s;
                                break;
                            }
                            case 50: {
                                bitField |= 0x00000020;
                                payload_ = input.readBytes();
                                break;
                            }
                            case 56: {
                                bitField |= 0x00000040;
                                seq_ = input.readInt64();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave the loop unchecked, with this partly parsed message
                        // attached. Fields read before the failure keep their values and bits.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case after its loop, so a stream merge
            // returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The parser is created lazily with double-checked locking on the class. The
                // volatile field makes the fully built parser visible to other threads.
                Parser<RtsMessage> PARSER = parser;
                if (PARSER == null) {
                    synchronized (RtsMessage.class) {
                        PARSER = parser;
                        if (PARSER == null) {
                            parser =
                                    PARSER = new DefaultInstanceBasedParser<RtsMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final RtsMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RtsMessage();
        // Builders start from this immutable default, and getters of unset fields return the same
        // defaults that it holds.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<RtsMessage> parser;
}
