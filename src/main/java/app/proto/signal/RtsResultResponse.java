/*
 * Holds a result message made of an enum result code, channel and description strings and a
 * repeated list of RtsDetail entries, and converts it to and from the protobuf lite wire format.
 * The presence of each of the three single fields is kept as a bit in bitField. writeTo and
 * getSerializedSize emit only the fields whose bit is set, then each list entry, then any retained
 * unknown fields. The lite runtime reaches parsing, merging, freezing and parser creation through
 * dynamicMethod by passing a MethodToInvoke selector. The shared default instance is frozen in the
 * static block and is the prototype for parseFrom and for builders.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.xiaomi.mimc.proto.RtsSignal$RTSResult;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.List;

public final class RtsResultResponse extends GeneratedMessageLite<RtsResultResponse, RtsResultResponse.RtsResponseBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen by the static block below; parseFrom and both builder constructors start from it, so
     * it must stay unmodified.
     */
    public static final RtsResultResponse defaultInstance = new RtsResultResponse();
    /**
     * Built lazily in the GET_PARSER branch; volatile so the unlocked first check there sees a
     * fully constructed parser.
     */
    public static volatile Parser<RtsResultResponse> parser;
    // Presence bits of the optional fields.
    public int bitField;
    /**
     * Field 4. Starts as the shared empty immutable list and is swapped for a mutable copy before
     * the first parsed entry is added.
     */
    public Internal.ProtobufList<RtsDetail> items;
    public String channel;
    public String description;
    /**
     * Raw enum number rather than the enum itself, so numbers the enum does not map can still be
     * held; getResult does the mapping.
     */
    public int result;

    /**
     * Strings start empty rather than null, so on a fresh message getChannel and getDescription
     * return "" until a value is parsed or merged.
     */
    public RtsResultResponse() {
        String str = "";
        this.channel = str;
        this.description = str;
        this.items = GeneratedMessageLite.emptyProtobufList();
    }

    static {
        // Runs the MAKE_IMMUTABLE branch, which freezes the items list of the shared instance.
        defaultInstance.makeImmutable();
    }

    public static RtsResultResponse getDefaultInstance() {
        return defaultInstance;
    }

    public static RtsResultResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public String getChannel() {
        return this.channel;
    }

    public List<RtsDetail> getItemsList() {
        return this.items;
    }

    /**
     * When forNumber returns null the getter falls back to SUCC, so it never returns null; use
     * hasResult to tell a real SUCC from the fallback.
     */
    public RtsSignal$RTSResult getResult() {
        RtsSignal$RTSResult forNumber = RtsSignal$RTSResult.forNumber(this.result);
        return forNumber == null ? RtsSignal$RTSResult.SUCC : forNumber;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean hasChannel() {
        // Mask 2 is channel's bit, set when field 2 is parsed or merged in.
        return (this.bitField & 2) == 2;
    }

    public boolean hasResult() {
        return (this.bitField & 1) == 1;
    }

    public boolean hasDescription() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException, InvalidProtocolBufferException {
        // Output follows field-number order: result 1, channel 2, description 3, then the items as
        // field 4.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeEnum(1, this.result);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeString(2, getChannel());
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeString(3, getDescription());
        }
        // Each entry is written as its own length-delimited field 4 record; an empty list writes
        // nothing.
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(4, this.items.get(i));
        }
        // Re-emits fields kept during parsing that this class does not model, including result
        // numbers the enum did not recognise.
        unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // c holds the memoized size, -1 until computed.
        int i = memoizedSerializedSize;
        // A cached value is returned as is and nothing here resets it, so the message must not
        // change after the first call.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            // Example: a result of 3 costs 1 tag byte plus 1 varint byte, 2 in all; a negative
            // number is sign-extended and takes 10 varint bytes.
            i = 0 + CodedOutputStream.computeEnumSize(1, this.result);
        }
        if ((this.bitField & 2) == 2) {
            // Example: channel "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
            i += CodedOutputStream.computeStringSize(2, getChannel());
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeStringSize(3, getDescription());
        }
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += CodedOutputStream.computeMessageSize(4, this.items.get(i2));
        }
        i += unknownFields.getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object first, Object second) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsResultResponse();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the other fields hold immutable values.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new RtsResponseBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) first;
                RtsResultResponse rtsResultResponse = (RtsResultResponse) second;
                // Under the merge visitor a single field takes the other message's value only when
                // the other has it set; the bits are ORed afterwards so merged fields still report
                // as present.
                this.result = visitor.visitInt(hasResult(), this.result, rtsResultResponse.hasResult(), rtsResultResponse.result);
                this.channel = visitor.visitString(hasChannel(), this.channel, rtsResultResponse.hasChannel(), rtsResultResponse.channel);
                this.description = visitor.visitString(hasDescription(), this.description, rtsResultResponse.hasDescription(), rtsResultResponse.description);
                // The merge visitor appends the other message's entries to this list instead of
                // replacing it.
                this.items = visitor.visitList(this.items, rtsResultResponse.items);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= rtsResultResponse.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) first;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left 3 bits ORed with the wire type: 8
                        // is field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as
                        // length-delimited; 0 means the input has ended.
                        int tag = codedInputStream.readTag();
                        String text;
                        if (tag != 0) {
                            if (tag == 8) {
                                int number = codedInputStream.readEnum();
                                // An unrecognised number goes into the unknown fields instead of
                                // result, so hasResult stays false but writeTo still re-emits it.
                                if (RtsSignal$RTSResult.forNumber(number) == null) {
                                    super.mergeVarintField(1, number);
                                } else {
                                    this.bitField |= 1;
                                    this.result = number;
                                }
                            } else if (tag != 18) {
                                if (tag == 26) {
                                    text = codedInputStream.readString();
                                    this.bitField |= 4;
                                    this.description = text;
                                } else if (tag != 34) {
                                    // Skips and keeps any other field; a false return marks an
                                    // end-group tag, which ends this message.
                                    if (!parseUnknownField(tag, codedInputStream)) {
                                        done = true;
                                    }
                                } else {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first add.
                                    if (!this.items.isModifiable()) {
                                        this.items = GeneratedMessageLite.mutableCopy(this.items);
                                    }
                                    this.items.add(codedInputStream.readMessage(RtsDetail.parser(), extensionRegistryLite));
                                }
                            } else {
                                text = codedInputStream.readString();
                                this.bitField |= 2;
                                this.channel = text;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapping in an unchecked exception lets the error pass out of
                        // dynamicMethod with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException with
                        // the same message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (RtsResultResponse.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here; the stream branch has already
        // filled this instance in place.
        return defaultInstance;
    }

    public static final class RtsResponseBuilder extends GeneratedMessageLite.Builder<RtsResultResponse, RtsResultResponse.RtsResponseBuilder> implements MessageLiteOrBuilder {
        public RtsResponseBuilder() {
            super(RtsResultResponse.getDefaultInstance());
        }

        /**
         * The marker is ignored; NEW_BUILDER passes null and gets the same builder as the
         * no-argument constructor.
         */
        public RtsResponseBuilder(BuilderMarker builderMarker) {
            this();
        }
    }
}
