/*
 * Carries one optional enum result, stored as its wire number in result, with bit 1 of bitField0
 * marking presence. setResult, called directly or through Builder, stores the number and sets the
 * bit. getResult turns the number back into an RTSResult constant and falls back to SUCC. writeTo
 * emits field 1 only when the bit is set. Parsing through parseFrom reads the field back, but
 * numbers the enum does not recognise go to unknown fields and leave the bit clear.
 */
package app.proto.signal;

import com.xiaomi.mimc.proto.RtsSignal$RTSResult;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RtsResultMessage extends GeneratedMessageLite<RtsResultMessage, RtsResultMessage.Builder> implements MessageLiteOrBuilder {
    public static final RtsResultMessage DEFAULT_INSTANCE = new RtsResultMessage();
    public int bitField0;
    /**
     * Enum wire number rather than the constant itself; 0 until a result is set or parsed.
     */
    public int result;

    public RtsResultMessage() {
    }

    public static RtsResultMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copies the default instance into a builder, so a new builder starts with no result set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RtsResultMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * A number with no matching constant reads as SUCC, so getResult alone cannot tell such a
     * number from SUCC; hasResult reports presence.
     */
    public RtsSignal$RTSResult getResult() {
        RtsSignal$RTSResult value = RtsSignal$RTSResult.forNumber(this.result);
        return value == null ? RtsSignal$RTSResult.SUCC : value;
    }

    public boolean hasResult() {
        return (this.bitField0 & 1) == 1;
    }

    public final void setResult(RtsSignal$RTSResult value) {
        if (value == null) {
            // throw null raises NullPointerException, which rejects a null constant before
            // bitField0 or result change.
            throw null;
        } else {
            this.bitField0 |= 1;
            this.result = value.getNumber();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException,
            InvalidProtocolBufferException {
        if ((this.bitField0 & 1) == 1) {
            // Enums are written as varints, so a result numbered 3 takes 2 bytes: tag byte 8
            // followed by 3.
            output.writeEnum(1, this.result);
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(1, this.result);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }


    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch(methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsResultMessage();
            case IS_INITIALIZED:
                // There are no required fields, so every instance counts as initialized and
                // nothing is cached.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                RtsResultMessage other = (RtsResultMessage)arg1;
                this.result = visitor.visitInt(this.hasResult(), this.result, other.hasResult(), other.result);
                // On a merge, presence bits are ORed, so a result set in either message stays
                // present.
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
                        int tag = input.readTag();
                        int rawValue;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                rawValue = input.readEnum();
                                // Only numbers the enum knows are stored. Any other number is kept
                                // as unknown field 1, so it is written back out while hasResult
                                // stays false.
                                if (RtsSignal$RTSResult.forNumber(rawValue) != null) {
                                    this.bitField0 |= 1;
                                    this.result = rawValue;
                                } else {
                                    super.mergeVarintField(1, rawValue);
                                }
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException with the partly filled
                        // message attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates the parser once under the class lock; PARSER is volatile, so
                // other threads see it fully built.
                if (PARSER == null) {
                    synchronized(RtsResultMessage.class) {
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

    public static volatile Parser<RtsResultMessage> PARSER;

    static {
        // Freezes the shared default instance before it serves as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RtsResultMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RtsResultMessage.defaultInstance());
        }

        public Builder setResult(RtsSignal$RTSResult value) {
            // copyOnWrite copies the instance first if it has already been built, so a message
            // returned earlier by this builder is not changed by this setter.
            this.copyOnWrite();
            ((RtsResultMessage)this.instance).setResult(value);
            return this;
        }
    }
}
