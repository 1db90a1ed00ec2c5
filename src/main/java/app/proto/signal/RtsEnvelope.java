/*
 * Defines a protobuf-lite message that carries one nested RtsTiming as field 1. Whether the field
 * is present is kept in bit 0 of bitField, so writeTo and getSerializedSize emit the field only
 * when that bit is set, followed by any unknown fields that were kept during parsing. parseFrom
 * hands the bytes to the library, which creates a mutable instance and calls dynamicMethod with
 * MERGE_FROM_STREAM to read tags until the input ends. Unlike the other messages here, it counts
 * as initialized only when the header is present, and it can cache that answer in
 * memoizedIsInitialized.
 */
package app.proto.signal;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RtsEnvelope extends
        GeneratedMessageLite<RtsEnvelope, RtsEnvelope.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<RtsEnvelope, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(RtsEnvelope.DEFAULT_INSTANCE);
        }
    }

    /**
     * Bit 0x1 records whether the header is present. A null header and an explicitly set empty
     * header both read back as a default RtsTiming, so writers test this bit rather than the
     * header's value.
     */
    public int bitField;
    public RtsTiming header;
    // -1 = not computed yet, 0 = not initialized, 1 = initialized
    public byte memoizedIsInitialized = -1;

    public boolean hasHeader() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Never returns null: an unset header falls back to the shared immutable RtsTiming default, so
     * callers can chain getters without checking hasHeader first.
     */
    public RtsTiming getHeader() {
        return header == null ? RtsTiming.getDefaultInstance() : header;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException, InvalidProtocolBufferException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, getHeader());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. After the first full pass the
        // total is stored and reused, which is sound only while the fields stay unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Adds one tag byte, a varint length and the nested body. For example, a 4-byte header
            // costs 1 + 1 + 4 = 6 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static RtsEnvelope parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // The library's parseFrom also checks initialization, so bytes that lack field 1 are
        // rejected with InvalidProtocolBufferException rather than returned.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RtsEnvelope();
            }
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                // Any non-null return means initialized and null means not, so the shared default
                // instance serves only as a non-null marker here.
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                // The caller decides through arg0 whether to store the answer. When it is false,
                // each call repeats the presence check.
                boolean shouldMemoize = (Boolean) arg0;
                // The header is the only field whose absence makes this message uninitialized. Its
                // own contents are not checked.
                if (!hasHeader()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (shouldMemoize) {
                    memoizedIsInitialized = 1;
                }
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
                RtsEnvelope other = (RtsEnvelope) arg1;
                // The visitor works out the resulting header from both sides. Only a merge ORs the
                // other side's presence bits in, for example 0b0 | 0b1 = 0b1, so a merged-in
                // header also becomes present.
                header = visitor.visitMessage(
                        header, other.header);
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
                                // Unrecognized tags are kept in unknownFields, so writeTo re-emits
                                // them unchanged. A false return ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2.
                            case 10: {
                                // merge into the header that is already set, if any
                                RtsTiming.Builder subBuilder = null;
                                // When field 1 appears more than once, the later copy is merged
                                // over the earlier one instead of replacing it. A header with
                                // start 5 followed by one with end 9 yields both values.
                                if (((bitField & 0x00000001) == 0x00000001)) {
                                    subBuilder = (RtsTiming.Builder) header.toBuilder();
                                }
                                header = input.readMessage(RtsTiming.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000001;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked and carry this partly filled
                        // message, so a caller that unwraps them can still see the fields read so
                        // far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM reaches this case by falling through once its loop ends, and so
            // returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking. The volatile field is read once without the lock
                // and read again inside it, so only one parser is ever created and published.
                Parser<RtsEnvelope> PARSER = parser;
                if (PARSER == null) {
                    synchronized (RtsEnvelope.class) {
                        PARSER = parser;
                        if (PARSER == null) {
                            parser =
                                    PARSER = new DefaultInstanceBasedParser<RtsEnvelope>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final RtsEnvelope DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RtsEnvelope();
        // The immutable default instance is the starting point that every Builder copies, as well
        // as the fallback that parseFrom parses into.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<RtsEnvelope> parser;
}
