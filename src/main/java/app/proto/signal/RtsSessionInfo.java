/*
 * Holds a session description with seven optional fields: the token, userAccount, resource and
 * extra strings and the sequence, timestamp and expireTime longs. It reads and writes them in the
 * protobuf lite wire format. Each field has its own presence bit in bitField. The bit for field
 * number n is 1 shifted left by n minus 1, so token (field 1) is 1 and extra (field 7) is 64.
 * writeTo and getSerializedSize walk the fields in number order and skip unset ones. dynamicMethod
 * serves the lite runtime's parse, merge, builder and parser requests. The message has no repeated
 * fields, so the default instance needs no extra freezing.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RtsSessionInfo extends GeneratedMessageLite<RtsSessionInfo, RtsSessionInfo.RtsSessionInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype for parseFrom and the builders; frozen in the static block.
     */
    public static final RtsSessionInfo defaultInstance = new RtsSessionInfo();
    /**
     * Created once on first GET_PARSER request; volatile for the double check done outside the
     * lock.
     */
    public static volatile Parser<RtsSessionInfo> parser;
    // Presence bits of the optional fields.
    public int bitField;
    public String extra;
    public long expireTime;
    /**
     * Field 2; read and written as a signed int64 varint.
     */
    public long sequence;
    public String token;
    public long timestamp;
    public String userAccount;
    public String resource;

    /**
     * Strings start as "" and the three longs as 0, so getters on a fresh message return those
     * values while every has-method reports false.
     */
    public RtsSessionInfo() {
        String str = "";
        this.token = str;
        this.userAccount = str;
        this.resource = str;
        this.extra = str;
    }

    static {
        // The MAKE_IMMUTABLE branch does nothing for this class, since there is no list to freeze.
        defaultInstance.makeImmutable();
    }

    public static RtsSessionInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Builds a new instance from the default and merges the bytes in; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static RtsSessionInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public String getExtra() {
        return this.extra;
    }

    public String getResource() {
        return this.resource;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    /**
     * Returns 0 when the field was never set; check hasTimestamp to tell that apart from a real 0.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public boolean hasExtra() {
        return (this.bitField & 64) == 64;
    }

    public boolean hasResource() {
        return (this.bitField & 32) == 32;
    }

    public boolean hasToken() {
        return (this.bitField & 1) == 1;
    }

    public boolean hasUserAccount() {
        return (this.bitField & 4) == 4;
    }

    public boolean hasTimestamp() {
        return (this.bitField & 8) == 8;
    }

    public boolean hasExpireTime() {
        return (this.bitField & 16) == 16;
    }

    public boolean hasSequence() {
        return (this.bitField & 2) == 2;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException, InvalidProtocolBufferException {
        // Fields go out in number order 1 to 7, each only when its bit is set; a set field is
        // written even if it holds "" or 0.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeString(1, getToken());
        }
        if ((this.bitField & 2) == 2) {
            // writeInt64 uses a plain varint, so a negative sequence always costs 10 bytes plus
            // the tag.
            codedOutputStream.writeInt64(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeString(3, getUserAccount());
        }
        if ((this.bitField & 8) == 8) {
            codedOutputStream.writeInt64(4, this.timestamp);
        }
        if ((this.bitField & 16) == 16) {
            codedOutputStream.writeInt64(5, this.expireTime);
        }
        if ((this.bitField & 32) == 32) {
            codedOutputStream.writeString(6, getResource());
        }
        if ((this.bitField & 64) == 64) {
            codedOutputStream.writeString(7, getExtra());
        }
        // Appends fields kept from parsing that this class has no member for, so they survive a
        // round trip.
        unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // c holds the memoized size, -1 until computed.
        int i = memoizedSerializedSize;
        // The cached size is reused and nothing here clears it, so the fields must not change
        // after the first call.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            // Example: token "abcd" gives 1 tag byte, 1 length byte and 4 data bytes, 6 in all.
            i = 0 + CodedOutputStream.computeStringSize(1, getToken());
        }
        if ((this.bitField & 2) == 2) {
            i += CodedOutputStream.computeInt64Size(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeStringSize(3, getUserAccount());
        }
        if ((this.bitField & 8) == 8) {
            // Example: a timestamp of 1000 needs a 2-byte varint because 1000 is at least 128 and
            // under 16384; with the tag that is 3 bytes.
            i += CodedOutputStream.computeInt64Size(4, this.timestamp);
        }
        if ((this.bitField & 16) == 16) {
            i += CodedOutputStream.computeInt64Size(5, this.expireTime);
        }
        if ((this.bitField & 32) == 32) {
            i += CodedOutputStream.computeStringSize(6, getResource());
        }
        if ((this.bitField & 64) == 64) {
            i += CodedOutputStream.computeStringSize(7, getExtra());
        }
        i += unknownFields.getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object first, Object second) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsSessionInfo();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze: the fields are strings and primitives.
                return null;
            case NEW_BUILDER:
                return new RtsSessionInfoBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) first;
                RtsSessionInfo rtsSessionInfo = (RtsSessionInfo) second;
                // With the merge visitor, each field keeps its own value unless the other message
                // has that field set, in which case the other's value wins.
                this.token = visitor.visitString(hasToken(), this.token, rtsSessionInfo.hasToken(), rtsSessionInfo.token);
                this.sequence = visitor.visitLong(hasSequence(), this.sequence, rtsSessionInfo.hasSequence(), rtsSessionInfo.sequence);
                this.userAccount = visitor.visitString(hasUserAccount(), this.userAccount, rtsSessionInfo.hasUserAccount(), rtsSessionInfo.userAccount);
                this.timestamp = visitor.visitLong(hasTimestamp(), this.timestamp, rtsSessionInfo.hasTimestamp(), rtsSessionInfo.timestamp);
                this.expireTime = visitor.visitLong(hasExpireTime(), this.expireTime, rtsSessionInfo.hasExpireTime(), rtsSessionInfo.expireTime);
                this.resource = visitor.visitString(hasResource(), this.resource, rtsSessionInfo.hasResource(), rtsSessionInfo.resource);
                this.extra = visitor.visitString(hasExtra(), this.extra, rtsSessionInfo.hasExtra(), rtsSessionInfo.extra);
                // Presence is combined only for merges, so a field set on either side reports as
                // set afterwards.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= rtsSessionInfo.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) first;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags handled: 10, 26, 50 and 58 are fields 1, 3, 6 and 7 as
                        // length-delimited strings; 16, 32 and 40 are fields 2, 4 and 5 as
                        // varints.
                        int tag = codedInputStream.readTag();
                        String text;
                        if (tag != 0) {
                            // The chain tests each known tag in turn; a tag that misses every test
                            // reaches parseUnknownField.
                            if (tag != 10) {
                                if (tag == 16) {
                                    // The bit is set before the read; if the read throws, parsing
                                    // stops with the exception below anyway.
                                    this.bitField |= 2;
                                    this.sequence = codedInputStream.readInt64();
                                } else if (tag == 26) {
                                    text = codedInputStream.readString();
                                    this.bitField |= 4;
                                    this.userAccount = text;
                                } else if (tag != 32) {
                                    if (tag != 40) {
                                        if (tag == 50) {
                                            text = codedInputStream.readString();
                                            this.bitField |= 32;
                                            this.resource = text;
                                        } else if (tag != 58) {
                                            // Stores an unknown field for re-emission; a false
                                            // return is an end-group tag and ends the loop.
                                            if (!parseUnknownField(tag, codedInputStream)) {
                                                done = true;
                                            }
                                        } else {
                                            text = codedInputStream.readString();
                                            this.bitField |= 64;
                                            this.extra = text;
                                        }
                                    } else {
                                        this.bitField |= 16;
                                        this.expireTime = codedInputStream.readInt64();
                                    }
                                } else {
                                    this.bitField |= 8;
                                    this.timestamp = codedInputStream.readInt64();
                                }
                            } else {
                                text = codedInputStream.readString();
                                this.bitField |= 1;
                                this.token = text;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked so it can leave dynamicMethod, with the partly parsed
                        // message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure becomes an InvalidProtocolBufferException with the
                        // same message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Checked twice, once outside and once inside the class lock, so concurrent first
                // calls still create only one parser.
                if (parser == null) {
                    synchronized (RtsSessionInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after a stream merge, which filled this instance in place, and for
        // GET_DEFAULT_INSTANCE.
        return defaultInstance;
    }

    public static final class RtsSessionInfoBuilder extends GeneratedMessageLite.Builder<RtsSessionInfo, RtsSessionInfo.RtsSessionInfoBuilder> implements MessageLiteOrBuilder {
        public RtsSessionInfoBuilder() {
            super(RtsSessionInfo.getDefaultInstance());
        }

        /**
         * The argument is unused; NEW_BUILDER calls this with null.
         */
        public RtsSessionInfoBuilder(SessionBuilderMarker builderMarker) {
            this();
        }
    }
}
