/*
 * Holds one entry of an RtsSessionRecord as a protobuf-lite message with no declared fields. Every
 * tag read lands in the inherited unknown-field set, and serializing writes that set back out.
 * dynamicMethod is the single entry point the library uses to get new instances, builders, the
 * default and the parser. The frozen DEFAULT_INSTANCE is the starting point for each Builder and
 * for the parser made on first request.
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
 * One entry of an RtsSessionRecord (its repeated field 4). Written from its callers, which name no field of it: it declares none,
 * and every field read is kept as an unknown field and written back.
 */
public final class Record extends GeneratedMessageLite<Record, Record.Builder> implements MessageLiteOrBuilder {
    /**
     * Empty, shared prototype; a Builder begins from it and GET_DEFAULT_INSTANCE returns it.
     */
    public static final Record DEFAULT_INSTANCE = new Record();
    public static volatile Parser<Record> PARSER;

    static {
        // Made immutable at class load so no holder of the shared instance can change it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Record> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSerializedSize == -1) {
            // Computed on the first call only. With no declared fields the size is that of the
            // unknown fields, e.g. 0 for an empty entry.
            memoizedSerializedSize = unknownFields.getSerializedSize();
        }
        return memoizedSerializedSize;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM: {
                // arg0 is the stream being read; arg1 is not used in this case.
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    int tag;
                    do {
                        // Reads tags until readTag gives 0 at end of input, or parseUnknownField
                        // returns false at an end-group tag; every other field is kept.
                        tag = input.readTag();
                    } while (tag != 0 && parseUnknownField(tag, input));
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain I/O failure is turned into an InvalidProtocolBufferException, so
                    // callers see one exception type. It is wrapped in a RuntimeException with the
                    // partial entry attached.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Record.class) {
                        // Second check inside the lock, so two threads racing here still make only
                        // one parser.
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Record, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
