package app.proto.signal;

import com.xiaomi.mimc.protobuf.CodedOutputStream;
import com.xiaomi.mimc.protobuf.GeneratedMessageLite;
import com.xiaomi.mimc.protobuf.InvalidProtocolBufferException;

import app.proto.runtime.CodedInputStream;
import app.proto.runtime.ExtensionRegistry;
import app.proto.runtime.MessageLiteOrBuilder;
import app.proto.runtime.Parser;

import java.io.IOException;

/**
 * Message with no declared fields. a() writes only what this.b.m produces, and every tag read is
 * handed to G.
 */
public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<EmptyMessage> PARSER;
    public static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

    static {
        DEFAULT_INSTANCE.w();
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public void a(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException,
            InvalidProtocolBufferException {
        this.b.m(output);
    }

    @Override
    public int b() {
        // The size comes from this.b.d() alone. It is stored in c and returned from there while c
        // is not -1.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        int computeUnknownFieldsSize = 0 + this.b.d();
        this.c = computeUnknownFieldsSize;
        return computeUnknownFieldsSize;
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // VISIT leaves the message unchanged whichever visitor is passed.
            case VISIT: {
                GeneratedMessageLite.i_2 visitor = (GeneratedMessageLite.i_2) arg0;
                EmptyMessage other = (EmptyMessage) arg1;
                GeneratedMessageLite.h_2 mergeVisitor = GeneratedMessageLite.h_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistry registry = (ExtensionRegistry) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // never runs; declares the checked exception for the handlers below
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        int tag = input.y();
                        // Every non-zero tag goes to G. The loop stops at tag 0 or when G returns
                        // false.
                        if (tag != 0 && G(tag, input)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read message is attached before the exception is rethrown
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked under the class lock, so only one parser is created and later
                // calls return it.
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream merges and GET_DEFAULT_INSTANCE return the shared default, not this.
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.b_2<EmptyMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EmptyMessage.getDefaultInstance());
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.d();
    }
}
