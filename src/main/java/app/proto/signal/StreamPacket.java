/*
 * Holds a protobuf-lite message of twelve fields (numbers, strings, two byte blocks and one nested
 * PayloadInfo), each flagged by one bit of presenceBits. Setters and the stream parser set a
 * field's bit along with its value. writeTo and getSerializedSize emit only flagged fields, in
 * field-number order, then any unknown fields. Builders reach the setters through copyOnWrite and
 * the static apply helpers, and the protobuf runtime drives parsing, merging and parser creation
 * through dynamicMethod. The nested message and the two byte fields have no setter here, so their
 * bits come from parsing or merging, and no field is required, so the initialization check always
 * passes.
 */
package app.proto.signal;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StreamPacket extends GeneratedMessageLite<StreamPacket, StreamPacket.StreamPacketBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared instance built and frozen in the static block; getDefaultInstance, newBuilder,
     * GET_PARSER and GET_DEFAULT_INSTANCE all return it or start from it.
     */
    public static final StreamPacket DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock in GET_PARSER; volatile so other threads see a fully constructed
     * parser.
     */
    public static volatile Parser<StreamPacket> PARSER;
    /**
     * Field 11; like attachment (field 12) it starts as the empty ByteString and has no setter
     * here, so bits 1024 and 2048 are set by parsing or merging.
     */
    public ByteString data = ByteString.EMPTY;
    public int messageType;
    /**
     * Field 9; stays null until parsed or merged in, and getExtra hides the null behind
     * PayloadInfo's default instance.
     */
    public PayloadInfo extra;
    public int timestamp;
    /**
     * Field number n owns bit 1 << (n - 1): messageType (1) is 1, timestamp (5) is 16, seq (10) is
     * 512 and attachment (12) is 2048.
     */
    public int presenceBits = 0;
    /**
     * String fields start as "", so their getters return "" when unset; only the has methods tell
     * an absent field from one set to "".
     */
    public String sender = "";
    public String receiver = "";
    public String target = "";
    public ByteString attachment = ByteString.EMPTY;
    public String token = "";
    public String roomId = "";
    public String payload = "";
    public int seq = 0;

    static {
        StreamPacket streamPacket = new StreamPacket();
        DEFAULT_INSTANCE = streamPacket;
        streamPacket.makeImmutable();
    }

    public static StreamPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static bridges the builder calls to reach its wrapped instance; each adds nothing beyond the
     * matching setter.
     */
    public static void applyMessageType(StreamPacket streamPacket, int value) {
        streamPacket.setMessageType(value);
    }

    /**
     * Accepts any int and sets bit 1; written as uint32, so a negative value such as -1 becomes a
     * 5-byte varint.
     */
    public final void setMessageType(int value) {
        this.presenceBits |= 1;
        this.messageType = value;
    }

    public static void applySender(StreamPacket streamPacket, String str) {
        streamPacket.setSender(str);
    }

    /**
     * A null string reaches throw null, raising NullPointerException before the bit or the field
     * changes; the same check guards each string setter here.
     */
    public final void setSender(String str) {
        if (str != null) {
            this.presenceBits |= 2;
            this.sender = str;
            return;
        }
        throw null;
    }

    public static void applyReceiver(StreamPacket streamPacket, String str) {
        streamPacket.setReceiver(str);
    }

    public final void setReceiver(String str) {
        if (str != null) {
            this.presenceBits |= 4;
            this.receiver = str;
            return;
        }
        throw null;
    }

    public static void applyTarget(StreamPacket streamPacket, String str) {
        streamPacket.setTarget(str);
    }

    public final void setTarget(String str) {
        if (str != null) {
            this.presenceBits |= 8;
            this.target = str;
            return;
        }
        throw null;
    }

    public static void applyTimestamp(StreamPacket streamPacket, int value) {
        streamPacket.setTimestamp(value);
    }

    /**
     * Written as int32, so a negative timestamp is sign-extended to a 10-byte varint, 11 bytes
     * with its tag.
     */
    public final void setTimestamp(int value) {
        this.presenceBits |= 16;
        this.timestamp = value;
    }

    public static void applyToken(StreamPacket streamPacket, String str) {
        streamPacket.setToken(str);
    }

    public final void setToken(String str) {
        if (str != null) {
            this.presenceBits |= 32;
            this.token = str;
            return;
        }
        throw null;
    }

    public static void applyRoomId(StreamPacket streamPacket, String str) {
        streamPacket.setRoomId(str);
    }

    public final void setRoomId(String str) {
        if (str != null) {
            this.presenceBits |= 64;
            this.roomId = str;
            return;
        }
        throw null;
    }

    public static void applyPayload(StreamPacket streamPacket, String str) {
        streamPacket.setPayload(str);
    }

    public final void setPayload(String str) {
        if (str != null) {
            this.presenceBits |= 128;
            this.payload = str;
            return;
        }
        throw null;
    }

    public static void applySeq(StreamPacket streamPacket, int value) {
        streamPacket.setSeq(value);
    }

    /**
     * Uses bit 512 because seq is field 10; bit 256 belongs to field 9, the nested extra.
     */
    public final void setSeq(int value) {
        this.presenceBits |= 512;
        this.seq = value;
    }

    /**
     * Starts from the shared default, so a fresh builder has no bits set.
     */
    public static StreamPacketBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Getters return the stored value, or "" when the field was never set; writeTo and
     * getSerializedSize read strings through them.
     */
    public String getToken() {
        return this.token;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getSender() {
        return this.sender;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public String getTarget() {
        return this.target;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException,
            InvalidProtocolBufferException {
        // Each field is written only when its bit is set, so a message with no bits set writes
        // nothing but its unknown fields.
        if ((this.presenceBits & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.messageType);
        }
        if ((this.presenceBits & 2) == 2) {
            // Strings are written as a tag, a length varint and the UTF-8 bytes; "abc" takes 1 + 1
            // + 3 = 5 bytes.
            codedOutputStream.writeString(2, getSender());
        }
        if ((this.presenceBits & 4) == 4) {
            codedOutputStream.writeString(3, getReceiver());
        }
        if ((this.presenceBits & 8) == 8) {
            codedOutputStream.writeString(4, getTarget());
        }
        if ((this.presenceBits & 16) == 16) {
            codedOutputStream.writeInt32(5, this.timestamp);
        }
        if ((this.presenceBits & 32) == 32) {
            codedOutputStream.writeString(6, getToken());
        }
        if ((this.presenceBits & 64) == 64) {
            codedOutputStream.writeString(7, getRoomId());
        }
        if ((this.presenceBits & 128) == 128) {
            codedOutputStream.writeString(8, getPayload());
        }
        if ((this.presenceBits & 256) == 256) {
            // The nested message is written length-prefixed under field 9 through getExtra, which
            // never returns null.
            codedOutputStream.writeMessage(9, getExtra());
        }
        if ((this.presenceBits & 512) == 512) {
            codedOutputStream.writeInt32(10, this.seq);
        }
        if ((this.presenceBits & 1024) == 1024) {
            // Byte fields are copied out as-is, length-prefixed, with no text decoding.
            codedOutputStream.writeBytes(11, this.data);
        }
        if ((this.presenceBits & 2048) == 2048) {
            codedOutputStream.writeBytes(12, this.attachment);
        }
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
        if ((this.presenceBits & 1) == 1) {
            // Worked size: messageType 3 (2 bytes), sender "abc" (5) and seq 7 (2) give 9 bytes
            // before unknown fields.
            size = CodedOutputStream.computeUInt32Size(1, this.messageType) + 0;
        }
        if ((this.presenceBits & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, getSender());
        }
        if ((this.presenceBits & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, getReceiver());
        }
        if ((this.presenceBits & 8) == 8) {
            size += CodedOutputStream.computeStringSize(4, getTarget());
        }
        if ((this.presenceBits & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.timestamp);
        }
        if ((this.presenceBits & 32) == 32) {
            size += CodedOutputStream.computeStringSize(6, getToken());
        }
        if ((this.presenceBits & 64) == 64) {
            size += CodedOutputStream.computeStringSize(7, getRoomId());
        }
        if ((this.presenceBits & 128) == 128) {
            size += CodedOutputStream.computeStringSize(8, getPayload());
        }
        if ((this.presenceBits & 256) == 256) {
            // Counts the tag, the length varint and the nested PayloadInfo's own serialized size.
            size += CodedOutputStream.computeMessageSize(9, getExtra());
        }
        if ((this.presenceBits & 512) == 512) {
            size += CodedOutputStream.computeInt32Size(10, this.seq);
        }
        if ((this.presenceBits & 1024) == 1024) {
            size += CodedOutputStream.computeBytesSize(11, this.data);
        }
        if ((this.presenceBits & 2048) == 2048) {
            size += CodedOutputStream.computeBytesSize(12, this.attachment);
        }
        // Unknown fields count toward the total because writeTo emits them after the known ones.
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Never returns null: an unset extra yields PayloadInfo's shared default instead.
     */
    public PayloadInfo getExtra() {
        PayloadInfo payloadInfo = this.extra;
        return payloadInfo == null ? PayloadInfo.getDefaultInstance() : payloadInfo;
    }

    /**
     * Each has method tests one bit of presenceBits, so a field explicitly set to 0 or "" still
     * reports true.
     */
    public boolean hasSeq() {
        return (this.presenceBits & 512) == 512;
    }

    public boolean hasToken() {
        return (this.presenceBits & 32) == 32;
    }

    public boolean hasRoomId() {
        return (this.presenceBits & 64) == 64;
    }

    public boolean hasPayload() {
        return (this.presenceBits & 128) == 128;
    }

    public boolean hasSender() {
        return (this.presenceBits & 2) == 2;
    }

    public boolean hasReceiver() {
        return (this.presenceBits & 4) == 4;
    }

    public boolean hasAttachment() {
        return (this.presenceBits & 2048) == 2048;
    }

    public boolean hasData() {
        return (this.presenceBits & 1024) == 1024;
    }

    public boolean hasTimestamp() {
        return (this.presenceBits & 16) == 16;
    }

    public boolean hasTarget() {
        return (this.presenceBits & 8) == 8;
    }

    public boolean hasMessageType() {
        return (this.presenceBits & 1) == 1;
    }

    /**
     * Wraps a StreamPacket; each setter calls copyOnWrite before writing, so a message already
     * built from this builder is not altered, and each returns the builder for chaining.
     */
    public static final class StreamPacketBuilder extends GeneratedMessageLite.Builder<StreamPacket, StreamPacketBuilder> implements MessageLiteOrBuilder {
        public StreamPacketBuilder() {
            super(StreamPacket.getDefaultInstance());
        }

        /**
         * Null arguments throw NullPointerException from the underlying setter after the copy has
         * been made.
         */
        public StreamPacketBuilder setToken(String str) {
            copyOnWrite();
            StreamPacket.applyToken((StreamPacket) this.instance, str);
            return this;
        }

        public StreamPacketBuilder setRoomId(String str) {
            copyOnWrite();
            StreamPacket.applyRoomId((StreamPacket) this.instance, str);
            return this;
        }

        public StreamPacketBuilder setPayload(String str) {
            copyOnWrite();
            StreamPacket.applyPayload((StreamPacket) this.instance, str);
            return this;
        }

        public StreamPacketBuilder setSender(String str) {
            copyOnWrite();
            StreamPacket.applySender((StreamPacket) this.instance, str);
            return this;
        }

        public StreamPacketBuilder setReceiver(String str) {
            copyOnWrite();
            StreamPacket.applyReceiver((StreamPacket) this.instance, str);
            return this;
        }

        public StreamPacketBuilder setTimestamp(int value) {
            copyOnWrite();
            StreamPacket.applyTimestamp((StreamPacket) this.instance, value);
            return this;
        }

        public StreamPacketBuilder setTarget(String str) {
            copyOnWrite();
            StreamPacket.applyTarget((StreamPacket) this.instance, str);
            return this;
        }

        /**
         * No null check is needed for int fields; any value sets bit 1.
         */
        public StreamPacketBuilder setMessageType(int value) {
            copyOnWrite();
            StreamPacket.applyMessageType((StreamPacket) this.instance, value);
            return this;
        }

        public StreamPacketBuilder setSeq(int value) {
            copyOnWrite();
            StreamPacket.applySeq((StreamPacket) this.instance, value);
            return this;
        }
    }

    // Dispatches the operations the protobuf runtime requests from this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamPacket();
            case IS_INITIALIZED:
                // No field is required, so a non-null result, meaning initialized, is returned at
                // once without touching any cache.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing here is a mutable collection, so freezing has no per-field work to do.
                return null;
            case NEW_BUILDER:
                return new StreamPacketBuilder();
            case VISIT:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StreamPacket other = (StreamPacket) arg1;
                    // Under MergeFromVisitor, a value present in other replaces the local one, and
                    // an absent one leaves it as is.
                    this.messageType = visitor.visitInt(hasMessageType(), this.messageType, other.hasMessageType(), other.messageType);
                    this.sender = visitor.visitString(hasSender(), this.sender, other.hasSender(), other.sender);
                    this.receiver = visitor.visitString(hasReceiver(), this.receiver, other.hasReceiver(), other.receiver);
                    this.target = visitor.visitString(hasTarget(), this.target, other.hasTarget(), other.target);
                    this.timestamp = visitor.visitInt(hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                    this.token = visitor.visitString(hasToken(), this.token, other.hasToken(), other.token);
                    this.roomId = visitor.visitString(hasRoomId(), this.roomId, other.hasRoomId(), other.roomId);
                    this.payload = visitor.visitString(hasPayload(), this.payload, other.hasPayload(), other.payload);
                    // The nested message skips its presence bit: when both sides hold one, a merge
                    // combines them, and otherwise the non-null side is kept.
                    this.extra = visitor.visitMessage(this.extra, other.extra);
                    this.seq = visitor.visitInt(hasSeq(), this.seq, other.hasSeq(), other.seq);
                    this.data = visitor.visitByteString(hasData(), this.data, other.hasData(), other.data);
                    this.attachment = visitor.visitByteString(hasAttachment(), this.attachment, other.hasAttachment(), other.attachment);
                    // Bits are ORed only for merges, so a field present in either message stays
                    // flagged for writeTo afterwards.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.presenceBits |= other.presenceBits;
                    }
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    int done = 0;
                    while (done == 0) {
                        try {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                // A tag is field number << 3 | wire type: varint fields 1, 5 and
                                // 10 give 8, 40 and 80, while length-delimited fields use type 2,
                                // so field 9 gives 9 * 8 + 2 = 74.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        // Tag 0 means end of input; break leaves the switch and
                                        // reaches done = 1.
                                        break;
                                    case 8:
                                        this.presenceBits |= 1;
                                        this.messageType = input.readUInt32();
                                        continue;
                                    case 18:
                                        {
                                            // The string is read before the bit is set, so a
                                            // failed read leaves both the bit and the old value
                                            // untouched.
                                            String value = input.readString();
                                            this.presenceBits |= 2;
                                            this.sender = value;
                                            continue;
                                        }
                                    case 26:
                                        {
                                            String value = input.readString();
                                            this.presenceBits |= 4;
                                            this.receiver = value;
                                            continue;
                                        }
                                    case 34:
                                        {
                                            String value = input.readString();
                                            this.presenceBits |= 8;
                                            this.target = value;
                                            continue;
                                        }
                                    case 40:
                                        this.presenceBits |= 16;
                                        this.timestamp = input.readInt32();
                                        continue;
                                    case 50:
                                        {
                                            String value = input.readString();
                                            this.presenceBits |= 32;
                                            this.token = value;
                                            continue;
                                        }
                                    case 58:
                                        {
                                            String value = input.readString();
                                            this.presenceBits |= 64;
                                            this.roomId = value;
                                            continue;
                                        }
                                    case 66:
                                        {
                                            String value = input.readString();
                                            this.presenceBits |= 128;
                                            this.payload = value;
                                            continue;
                                        }
                                    case 74:
                                        {
                                            GeneratedMessageLite.Builder subBuilder;
                                            // If field 9 was seen earlier, its current value
                                            // becomes a builder before the next occurrence is
                                            // read, so repeated occurrences merge rather than
                                            // replace.
                                            if ((this.presenceBits & 256) == 256) {
                                                subBuilder = (PayloadInfo.PayloadInfoBuilder) this.extra.toBuilder();
                                            } else {
                                                subBuilder = null;
                                            }
                                            // extra is first overwritten with the newly read
                                            // message, then rebuilt as the earlier value merged
                                            // with it, the later fields winning.
                                            PayloadInfo parsed = this.extra = input.readMessage(PayloadInfo.parser(), extensionRegistry);
                                            if (subBuilder != null) {
                                                subBuilder.mergeFrom(parsed);
                                                // buildPartial builds without an initialization
                                                // check.
                                                this.extra = (PayloadInfo) subBuilder.buildPartial();
                                            }
                                            this.presenceBits |= 256;
                                            continue;
                                        }
                                    case 80:
                                        this.presenceBits |= 512;
                                        // Read as int32, matching the sign-extended varint writeTo
                                        // produces for negatives.
                                        this.seq = input.readInt32();
                                        continue;
                                    case 90:
                                        this.presenceBits |= 1024;
                                        // readBytes takes the length-prefixed block as a
                                        // ByteString without text decoding.
                                        this.data = input.readBytes();
                                        continue;
                                    case 98:
                                        this.presenceBits |= 2048;
                                        this.attachment = input.readBytes();
                                        continue;
                                    default:
                                        // Unmatched tags, including a known field number with the
                                        // wrong wire type, are kept as unknown fields; a false
                                        // return stops parsing.
                                        if (!parseUnknownField(tag, input)) {
                                            break;
                                        }
                                        continue;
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
                if (PARSER == null) {
                    synchronized (StreamPacket.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Cases that leave the switch, stream merging and GET_DEFAULT_INSTANCE, return the shared
        // default.
        return DEFAULT_INSTANCE;
    }
}
