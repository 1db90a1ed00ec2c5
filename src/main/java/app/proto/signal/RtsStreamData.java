/*
 * Holds a stream payload message: an enum streamType, a repeated list of RtsDetail entries, a
 * title string and a raw byte payload. It converts the message to and from the protobuf lite wire
 * format. Presence bits are 1 for streamType, 2 for title and 4 for payload, so the bits do not
 * follow the field numbers, since the items list (field 2) has no bit. Serialization writes in
 * field-number order, placing the items between streamType and title. dynamicMethod handles the
 * lite runtime's parse, merge, freeze and parser requests.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.xiaomi.mimc.proto.RtsSignal$StreamDataType;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.List;

public final class RtsStreamData extends GeneratedMessageLite<RtsStreamData, RtsStreamData.RtsStreamDataBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype for parsing and builders, frozen in the static block together with its
     * items list.
     */
    public static final RtsStreamData defaultInstance = new RtsStreamData();
    public static volatile Parser<RtsStreamData> parser;
    // Presence bits of the optional fields.
    public int bitField;
    /**
     * Field 2. Starts as the shared empty immutable list and is copied before the first parsed
     * entry is added.
     */
    public Internal.ProtobufList<RtsDetail> items;
    public ByteString payload;
    /**
     * Raw enum number, kept as int so unmapped values can still be stored; getStreamType does the
     * mapping.
     */
    public int streamType;
    public String title;

    public RtsStreamData() {
        // The enum field starts at 1 rather than 0, while the has-bit stays clear until a value is
        // parsed or merged.
        this.streamType = 1;
        this.items = GeneratedMessageLite.emptyProtobufList();
        this.title = "";
        // The payload starts as the empty ByteString, so getPayload never returns null on a fresh
        // message.
        this.payload = ByteString.EMPTY;
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static RtsStreamData getDefaultInstance() {
        return defaultInstance;
    }

    public static RtsStreamData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public ByteString getPayload() {
        return this.payload;
    }

    public List<RtsDetail> getItemsList() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public RtsSignal$StreamDataType getStreamType() {
        RtsSignal$StreamDataType forNumber = RtsSignal$StreamDataType.forNumber(this.streamType);
        // Falls back to A_STREAM whenever forNumber returns null, so the result is never null.
        return forNumber == null ? RtsSignal$StreamDataType.A_STREAM : forNumber;
    }

    public boolean hasPayload() {
        // Mask 4 belongs to payload, which is field 4; title, field 3, uses mask 2.
        return (this.bitField & 4) == 4;
    }

    public boolean hasTitle() {
        return (this.bitField & 2) == 2;
    }

    public boolean hasStreamType() {
        return (this.bitField & 1) == 1;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException, InvalidProtocolBufferException {
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeEnum(1, this.streamType);
        }
        // The items are written as field 2 right after streamType, keeping field-number order.
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(2, this.items.get(i));
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeString(3, getTitle());
        }
        if ((this.bitField & 4) == 4) {
            // Example: a 300-byte payload costs 1 tag byte, 2 length bytes and 300 data bytes, 303
            // in all.
            codedOutputStream.writeBytes(4, this.payload);
        }
        unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // c holds the memoized size, -1 until computed.
        int i = memoizedSerializedSize;
        // A cached size is returned as is; nothing here resets it, so the message must not change
        // after the first call.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            // Example: streamType 1 adds 1 tag byte plus 1 varint byte, 2 in all.
            i = 0 + CodedOutputStream.computeEnumSize(1, this.streamType);
        }
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += CodedOutputStream.computeMessageSize(2, this.items.get(i2));
        }
        if ((this.bitField & 2) == 2) {
            i += CodedOutputStream.computeStringSize(3, getTitle());
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(4, this.payload);
        }
        i += unknownFields.getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object first, Object second) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsStreamData();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the payload is a ByteString and the rest are
                // strings or ints.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new RtsStreamDataBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) first;
                RtsStreamData rtsStreamData = (RtsStreamData) second;
                // The merge visitor takes each single field from the other message when the other
                // has it set, and appends the other's items.
                this.streamType = visitor.visitInt(hasStreamType(), this.streamType, rtsStreamData.hasStreamType(), rtsStreamData.streamType);
                this.items = visitor.visitList(this.items, rtsStreamData.items);
                this.title = visitor.visitString(hasTitle(), this.title, rtsStreamData.hasTitle(), rtsStreamData.title);
                this.payload = visitor.visitByteString(hasPayload(), this.payload, rtsStreamData.hasPayload(), rtsStreamData.payload);
                // Presence bits are ORed only for merges, so fields set on either side stay set.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= rtsStreamData.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) first;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 is field 1 as a varint; 18, 26 and 34 are fields 2, 3 and 4 as
                        // length-delimited; 0 ends the input.
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                int number = codedInputStream.readEnum();
                                // An unmapped number is kept among the unknown fields, so
                                // streamType and its bit stay as they were but writeTo still
                                // re-emits it.
                                if (RtsSignal$StreamDataType.forNumber(number) == null) {
                                    super.mergeVarintField(1, number);
                                } else {
                                    this.bitField |= 1;
                                    this.streamType = number;
                                }
                            } else if (tag == 18) {
                                // Copy first, since the list may be the shared empty list or a
                                // frozen one.
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(codedInputStream.readMessage(RtsDetail.parser(), extensionRegistryLite));
                            } else if (tag == 26) {
                                String text = codedInputStream.readString();
                                this.bitField |= 2;
                                this.title = text;
                            } else if (tag != 34) {
                                // Keeps an unmatched field as unknown data; a false return means
                                // an end-group tag, which ends this message.
                                if (!parseUnknownField(tag, codedInputStream)) {
                                    done = true;
                                }
                            } else {
                                this.bitField |= 4;
                                this.payload = codedInputStream.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Generic I/O failures become InvalidProtocolBufferException with the same
                        // message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked under the class lock, so only one parser is ever stored.
                if (parser == null) {
                    synchronized (RtsStreamData.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after a stream merge, which fills this instance in place, and for
        // GET_DEFAULT_INSTANCE.
        return defaultInstance;
    }

    public static final class RtsStreamDataBuilder extends GeneratedMessageLite.Builder<RtsStreamData, RtsStreamData.RtsStreamDataBuilder> implements MessageLiteOrBuilder {
        public RtsStreamDataBuilder() {
            super(RtsStreamData.getDefaultInstance());
        }

        /**
         * The marker argument is ignored; NEW_BUILDER passes null.
         */
        public RtsStreamDataBuilder(BuilderMarker builderMarker) {
            this();
        }
    }
}
