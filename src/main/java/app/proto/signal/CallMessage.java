/*
 * Holds one call-signalling protobuf message. It has a required timing header and payload, plus an
 * optional timestamp, flag, extra record, duration, name and label, and bitField0 records which
 * fields are present. writeTo and getSerializedSize test the same bits in field-number order, so
 * both cover exactly the fields marked present, followed by any unknown fields kept from parsing.
 * parseFrom and getParser both reach the MERGE_FROM_STREAM branch of dynamicMethod, which reads
 * tags one at a time and sets each field together with its bit. The shared DEFAULT_INSTANCE is
 * frozen in the static block and serves as the prototype for builders, parsers and empty reads.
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

public final class CallMessage extends GeneratedMessageLite<CallMessage, CallMessage.Builder> implements MessageLiteOrBuilder {
    public static final CallMessage DEFAULT_INSTANCE = new CallMessage();
    /**
     * Presence bits, one per field: 1 header, 2 payload, 4 timestamp, 8 flag, 16 extra, 32
     * duration, 64 name, 128 label. Getters return a default when a field is absent, so only these
     * bits tell an absent field from one set to its default value.
     */
    public int bitField0;
    public boolean flag;
    public long timestamp;
    public long duration;
    public RtsTiming header;
    public TimedLabeledRecord extra;
    public ByteString payload;
    public String name;
    public String label;
    /**
     * Caches the required-field check: -1 means not yet checked, 0 means a required field is
     * missing, 1 means complete.
     */
    public byte memoizedIsInitialized;

    /**
     * Starts with the initialization state unknown and with empty, non-null bytes and strings, so
     * getPayload, getName and getLabel never return null, even before parsing.
     */
    public CallMessage() {
        this.memoizedIsInitialized = -1;
        this.payload = ByteString.EMPTY;
        this.name = "";
        this.label = "";
    }

    public static CallMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the empty RtsTiming instance instead of null when no header is held, so writeTo and
     * getSerializedSize can pass it on without a null check.
     */
    public RtsTiming getHeader() {
        return this.header == null ? RtsTiming.emptyInstance() : this.header;
    }

    public String getName() {
        return this.name;
    }

    public ByteString getPayload() {
        return this.payload;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getDuration() {
        return this.duration;
    }

    public TimedLabeledRecord getExtra() {
        return extra == null ? TimedLabeledRecord.getDefaultMessage() : extra;
    }

    public boolean hasLabel() {
        return (this.bitField0 & 128) == 128;
    }

    public boolean hasHeader() {
        return (this.bitField0 & 1) == 1;
    }

    public boolean hasFlag() {
        return (this.bitField0 & 8) == 8;
    }

    public boolean hasName() {
        return (this.bitField0 & 64) == 64;
    }

    public boolean hasPayload() {
        return (this.bitField0 & 2) == 2;
    }

    public boolean hasTimestamp() {
        return (this.bitField0 & 4) == 4;
    }

    /**
     * Writes present fields in ascending field number, then the unknown fields. The tests here
     * must match getSerializedSize field for field, because when this message is nested its length
     * prefix comes from that size.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.getHeader());
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.payload);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeInt64(3, this.timestamp);
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeBool(4, this.flag);
        }

        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(5, this.getExtra());
        }

        if ((this.bitField0 & 32) == 32) {
            output.writeInt64(6, this.duration);
        }

        if ((this.bitField0 & 64) == 64) {
            output.writeString(7, this.getName());
        }

        if ((this.bitField0 & 128) == 128) {
            output.writeString(8, this.getLabel());
        }

        // Fields whose tag numbers this class does not handle, kept during parsing, are written
        // back so a parse-and-write round trip keeps them.
        this.unknownFields.writeTo(output);
    }

    public boolean hasDuration() {
        return (this.bitField0 & 32) == 32;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation. After that the cached total
        // is returned, so the size reflects the field values at the time of the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                // For example, a header whose own encoding is 5 bytes adds 1 tag byte, 1 length
                // byte and the 5 bytes, 7 in all.
                size += CodedOutputStream.computeMessageSize(1, this.getHeader());
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.payload);
            }

            if ((this.bitField0 & 4) == 4) {
                // Int64 values are varint encoded, so a negative timestamp takes 10 bytes plus the
                // tag byte.
                size += CodedOutputStream.computeInt64Size(3, this.timestamp);
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeBoolSize(4, this.flag);
            }

            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.getExtra());
            }

            if ((this.bitField0 & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, this.duration);
            }

            if ((this.bitField0 & 64) == 64) {
                size += CodedOutputStream.computeStringSize(7, this.getName());
            }

            if ((this.bitField0 & 128) == 128) {
                size += CodedOutputStream.computeStringSize(8, this.getLabel());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * The library fills a new instance through MERGE_FROM_STREAM and then runs the IS_INITIALIZED
     * check, so bytes lacking the header or payload end in InvalidProtocolBufferException.
     */
    public static CallMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Entry point through which the protobuf lite runtime asks for new instances, builders, the
     * initialization check, merging, stream parsing and the parser. What arg0 and arg1 mean
     * depends on the case, as the casts in each branch show.
     */
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch(methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CallMessage();
            case IS_INITIALIZED:
                // Answers through the runtime's convention: a non-null return (DEFAULT_INSTANCE)
                // means initialized and null means not.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                } else if (isInitialized == 0) {
                    return null;
                } else {
                    // arg0 says whether the answer may be stored in memoizedIsInitialized for
                    // later calls.
                    boolean shouldMemoize = (Boolean)arg0;
                    // Header (bit 1) and payload (bit 2) are the required fields. A message
                    // holding only a timestamp, for example, fails here on the header test.
                    if (!this.hasHeader()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    } else if (!this.hasPayload()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }

                        return DEFAULT_INSTANCE;
                    }
                }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                CallMessage other = (CallMessage)arg1;
                // Message fields are visited by reference without presence flags; a null reference
                // already means the field is absent.
                this.header = visitor.visitMessage(this.header, other.header);
                this.payload = visitor.visitByteString(this.hasPayload(), this.payload, other.hasPayload(), other.payload);
                this.timestamp = visitor.visitLong(this.hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                this.flag = visitor.visitBoolean(this.hasFlag(), this.flag, other.hasFlag(), other.flag);
                this.extra = visitor.visitMessage(this.extra, other.extra);
                this.duration = visitor.visitLong(this.hasDuration(), this.duration, other.hasDuration(), other.duration);
                this.name = visitor.visitString(this.hasName(), this.name, other.hasName(), other.name);
                this.label = visitor.visitString(this.hasLabel(), this.label, other.hasLabel(), other.label);
                // Only a merge combines presence bits. With this at 3 (header, payload) and other
                // at 4 (timestamp), the result is 7, so fields set in either message stay present.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type. So 10 is field
                        // 1 length-delimited, 24 is field 3 varint, and 0 marks the end of input.
                        int tag = input.readTag();
                        GeneratedMessageLite.Builder subBuilder;
                        String s;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                subBuilder = null;
                                // If a header was already read, the new one is merged into it
                                // rather than replacing it, so repeated occurrences of field 1
                                // combine under protobuf merge rules.
                                if ((this.bitField0 & 1) == 1) {
                                    subBuilder = (RtsTiming.Builder) this.header.toBuilder();
                                }

                                this.header = input.readMessage(RtsTiming.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.header);
                                    this.header = (RtsTiming)subBuilder.buildPartial();
                                }

                                this.bitField0 |= 1;
                                break;
                            case 18:
                                this.bitField0 |= 2;
                                this.payload = input.readBytes();
                                break;
                            case 24:
                                this.bitField0 |= 4;
                                this.timestamp = input.readInt64();
                                break;
                            case 32:
                                this.bitField0 |= 8;
                                this.flag = input.readBool();
                                break;
                            case 42:
                                subBuilder = null;
                                if ((this.bitField0 & 16) == 16) {
                                    subBuilder = (TimedLabeledRecord.Builder) this.extra.toBuilder();
                                }

                                this.extra = input.readMessage(TimedLabeledRecord.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.extra);
                                    this.extra = (TimedLabeledRecord)subBuilder.buildPartial();
                                }

                                this.bitField0 |= 16;
                                break;
                            case 48:
                                this.bitField0 |= 32;
                                this.duration = input.readInt64();
                                break;
                            case 58:
                                // The string is read before the bit is set, so a failed read
                                // leaves hasName false.
                                s = input.readString();
                                this.bitField0 |= 64;
                                this.name = s;
                                break;
                            case 66:
                                s = input.readString();
                                this.bitField0 |= 128;
                                this.label = s;
                                break;
                            default:
                                // parseUnknownField keeps fields not handled above and returns
                                // false on an end-group tag, which also ends this loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException because dynamicMethod
                        // declares no checked exceptions. The partly filled message is attached to
                        // the wrapped cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: PARSER is volatile, so once one thread builds it
                // under the class lock, other threads see the finished object without taking the
                // lock.
                if (PARSER == null) {
                    synchronized(CallMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Parser<CallMessage> getParser() {
        // Reaches the GET_PARSER branch of dynamicMethod through the default instance.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the shared default instance before any caller can use it as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<CallMessage> PARSER;

    /**
     * Starts from the default instance and adds no setters of its own beyond what
     * GeneratedMessageLite.Builder provides.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CallMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(CallMessage.defaultInstance());
        }

    }
}
