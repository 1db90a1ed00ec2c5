/*
 * Defines a protobuf-lite message with a single optional nested RtsDetail in field 1, whose
 * presence is tracked by bit 0x1 of bitField. Builder.setRequest copies the instance and stores
 * the result of building the RtsDetail builder it is given. Serialization writes the nested
 * message only when its bit is set, followed by the kept unknown fields. Parsing reads tag 10,
 * merging repeated occurrences into one value, and uses RtsDetail's parser for the nested bytes.
 * It has no required fields, so every instance counts as initialized.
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

public final class RtsRequest extends
        GeneratedMessageLite<RtsRequest, RtsRequest.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<RtsRequest, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(RtsRequest.DEFAULT_INSTANCE);
        }


        public Builder setRequest(RtsDetail.Builder builderForValue) {
            copyOnWrite();
            ((RtsRequest) instance).setRequest(builderForValue);
            return this;
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }


    public int bitField;
    /**
     * This is null until it is set or parsed. Bit 0x1 of bitField, not this reference, decides
     * whether field 1 is written.
     */
    public RtsDetail request;

    public boolean hasRequest() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public RtsDetail getRequest() {
        // Falls back to RtsDetail's shared default when unset, so the result is never null.
        return request == null ? RtsDetail.getDefaultInstance() : request;
    }

    public final void setRequest(RtsDetail.Builder builderForValue) {
        // build runs before the bit is set, so if build throws, neither the request nor its
        // presence bit is changed.
        request = builderForValue.build();
        bitField |= 0x00000001;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException, InvalidProtocolBufferException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Writes tag 10, the body length and the body. The size summed in getSerializedSize
            // must match these bytes exactly.
            output.writeMessage(1, getRequest());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The result is cached after the first computation, and -1 marks a value that has not been
        // computed yet.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getRequest());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static RtsRequest parseFrom(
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
                return new RtsRequest();
            }
            case IS_INITIALIZED: {
                // No field is required, so initialization always succeeds, with the default
                // instance as the non-null success marker.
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
                RtsRequest other = (RtsRequest) arg1;
                // Only a merge ORs the other side's presence bit into this one. Other visitors
                // combine the requests without touching bitField.
                request = visitor.visitMessage(
                        request, other.request);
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
                            // Tag 10 is field 1 with wire type 2, so the value is a
                            // length-delimited nested message.
                            case 10: {
                                // merge into the request that is already set, if any
                                RtsDetail.Builder subBuilder = null;
                                // When a request is already present, the new one is merged into a
                                // copy of the old one instead of replacing it, which follows
                                // protobuf's rule for repeated singular message fields.
                                if (((bitField & 0x00000001) == 0x00000001)) {
                                    subBuilder = (RtsDetail.Builder) request.toBuilder();
                                }
                                request = input.readMessage(RtsDetail.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(request);
                                    // buildPartial skips RtsDetail's initialization check, so a
                                    // partial nested message does not fail while the outer message
                                    // is still being parsed.
                                    request = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000001;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of error are rethrown unchecked with this partial message
                        // attached. An IOException is first converted into an
                        // InvalidProtocolBufferException with the same message text.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // The stream-merge case falls through to this one once its loop ends.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The parser is created on first request under the class lock. Re-reading the
                // field inside the lock keeps a second thread from creating another parser.
                Parser<RtsRequest> PARSER = parser;
                if (PARSER == null) {
                    synchronized (RtsRequest.class) {
                        PARSER = parser;
                        if (PARSER == null) {
                            parser =
                                    PARSER = new DefaultInstanceBasedParser<RtsRequest>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final RtsRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RtsRequest();
        // Every Builder starts from this immutable shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<RtsRequest> parser;
}
