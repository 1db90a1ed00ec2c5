/*
 * Wraps a required RtsTiming header and a required int32 sequence number with an optional text
 * message; bitField0 tracks presence (1 header, 2 sequence, 4 message). writeTo and
 * getSerializedSize emit the present fields in field order, followed by preserved unknown fields.
 * parseFrom builds an instance through the MERGE_FROM_STREAM loop in dynamicMethod and then
 * rejects it unless both the header and the sequence were read. DEFAULT_INSTANCE is frozen in the
 * static block and shared by parsers and builders.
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

public final class SignalEnvelope extends GeneratedMessageLite<SignalEnvelope, SignalEnvelope.Builder> implements MessageLiteOrBuilder {
    public static final SignalEnvelope DEFAULT_INSTANCE = new SignalEnvelope();
    public int bitField0;
    public int sequence;
    public RtsTiming header;
    public String message;
    /**
     * Caches the required-field check: -1 means unchecked, 0 means incomplete, 1 means complete.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Only the string needs an explicit empty default; sequence starts at 0 and header at null.
     */
    public SignalEnvelope() {
        this.message = "";
    }

    public static SignalEnvelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getSequence() {
        return this.sequence;
    }

    /**
     * Returns the empty RtsTiming instance when no header is held, so serialization never passes
     * null.
     */
    public RtsTiming getHeader() {
        return this.header == null ? RtsTiming.emptyInstance() : this.header;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * getSequence returns 0 both for an explicit 0 and for no sequence, so only this bit tells
     * them apart.
     */
    public boolean hasSequence() {
        return (this.bitField0 & 2) == 2;
    }

    public boolean hasHeader() {
        return (this.bitField0 & 1) == 1;
    }

    public boolean hasMessage() {
        return (this.bitField0 & 4) == 4;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.getHeader());
        }

        if ((this.bitField0 & 2) == 2) {
            // int32 is varint encoded: 300 takes 2 bytes, while a negative sequence is
            // sign-extended to 10.
            output.writeInt32(2, this.sequence);
        }

        if ((this.bitField0 & 4) == 4) {
            // Strings are written as UTF-8 with a length prefix after tag 26.
            output.writeString(3, this.getMessage());
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Once computed, the cached total is returned on every later
        // call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.getHeader());
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.sequence);
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeStringSize(3, this.getMessage());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Rejects input that lacks the header or sequence with InvalidProtocolBufferException, via the
     * IS_INITIALIZED check that the library runs after parsing.
     */
    public static SignalEnvelope parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch(methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SignalEnvelope();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                } else if (isInitialized == 0) {
                    return null;
                } else {
                    // arg0 says whether the answer may be stored in memoizedIsInitialized.
                    boolean shouldMemoize = (Boolean)arg0;
                    // Header (bit 1) and sequence (bit 2) are required, so a message with only
                    // text, for example, returns null here.
                    if (!this.hasHeader()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }

                        return null;
                    } else if (!this.hasSequence()) {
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
                SignalEnvelope other = (SignalEnvelope)arg1;
                // The header is visited by reference with no presence flags, since null already
                // means absent.
                this.header = visitor.visitMessage(this.header, other.header);
                this.sequence = visitor.visitInt(this.hasSequence(), this.sequence, other.hasSequence(), other.sequence);
                this.message = visitor.visitString(this.hasMessage(), this.message, other.hasMessage(), other.message);
                // A merge ORs presence bits: this at 1 (header) and other at 6 (sequence, message)
                // gives 7.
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
                        // Tags: 10 is field 1 length-delimited, 16 is field 2 varint, 26 is field
                        // 3 length-delimited, and 0 ends the input.
                        int tag = input.readTag();
                        String s;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                GeneratedMessageLite.Builder subBuilder = null;
                                // An already-read header is merged with the new one instead of
                                // replaced, following protobuf merge rules.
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
                            case 16:
                                this.bitField0 |= 2;
                                this.sequence = input.readInt32();
                                break;
                            case 26:
                                // Reading before setting the bit leaves hasMessage false if the
                                // read fails.
                                s = input.readString();
                                this.bitField0 |= 4;
                                this.message = s;
                                break;
                            default:
                                // Keeps fields not handled above as unknown fields; an end-group
                                // tag returns false and stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps parse errors in RuntimeException with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily builds the parser once under the class lock; the volatile field publishes
                // it to other threads.
                if (PARSER == null) {
                    synchronized(SignalEnvelope.class) {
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

    public static volatile Parser<SignalEnvelope> PARSER;

    static {
        // Freezes the shared default instance before any use as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts from the default instance and adds no setters beyond those of
     * GeneratedMessageLite.Builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SignalEnvelope, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SignalEnvelope.defaultInstance());
        }

    }
}
