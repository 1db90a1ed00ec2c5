/*
 * Carries the extra message of a StreamPacket as a protobuf-lite message that declares no fields,
 * so its bytes pass through as they were read. Parsing puts every tag into the inherited
 * unknown-field set, and writeTo and getSerializedSize work from that set alone. The library
 * drives instance creation, building and parsing through dynamicMethod. The frozen
 * DEFAULT_INSTANCE is where new builders and the lazily built parser start.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The extra message of a StreamPacket (field 9). Written from its callers, which name no field of it: it declares none,
 * and every field read is kept as an unknown field and written back.
 */
public final class PayloadInfo extends GeneratedMessageLite<PayloadInfo, PayloadInfo.PayloadInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message; getDefaultInstance, the builder and the parser all start from it.
     */
    public static final PayloadInfo DEFAULT_INSTANCE = new PayloadInfo();
    public static volatile Parser<PayloadInfo> PARSER;

    static {
        // Frozen once at class load so the shared default cannot take on fields from any caller.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PayloadInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PayloadInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks a size not yet worked out. The cache stays correct because only the
        // unknown fields count toward the size.
        if (memoizedSerializedSize == -1) {
            memoizedSerializedSize = unknownFields.getSerializedSize();
        }
        return memoizedSerializedSize;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PayloadInfo();
            case IS_INITIALIZED:
                // A non-null answer reports the message as initialized; with no required fields
                // there is nothing to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PayloadInfoBuilder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    int tag;
                    do {
                        // Tag 0 means the input has ended. parseUnknownField keeps each field it
                        // reads and returns false on an end-group tag, which also stops the loop.
                        tag = input.readTag();
                    } while (tag != 0 && parseUnknownField(tag, input));
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod declares no checked exception; the attached
                    // message holds whatever was read before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (PayloadInfo.class) {
                        if (PARSER == null) {
                            // Made once under the class lock; the volatile field lets later calls
                            // skip the lock.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class PayloadInfoBuilder extends GeneratedMessageLite.Builder<PayloadInfo, PayloadInfoBuilder> implements MessageLiteOrBuilder {
        public PayloadInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
