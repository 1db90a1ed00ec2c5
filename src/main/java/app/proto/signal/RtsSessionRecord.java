/*
 * Holds a record with createTime and updateTime longs, a label string and a repeated list of
 * Record entries, and converts it to and from the protobuf lite wire format. The three single
 * fields have presence bits in bitField: 1 for createTime, 2 for label and 4 for updateTime. The
 * entries carry no bit, and the list's size is their only presence signal. Serialization writes
 * fields 1 to 3 when set, then each entry as field 4, then unknown fields. The lite runtime drives
 * parsing, merging and freezing through dynamicMethod.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RtsSessionRecord extends GeneratedMessageLite<RtsSessionRecord, RtsSessionRecord.RtsSessionRecordBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block, which also freezes its entries list; parseFrom and builders
     * start from it.
     */
    public static final RtsSessionRecord defaultInstance = new RtsSessionRecord();
    public static volatile Parser<RtsSessionRecord> parser;
    // Presence bits of the optional fields.
    public int bitField;
    public long createTime;
    /**
     * Field 4. Starts as the shared empty immutable list; the parser copies it before the first
     * add.
     */
    public Internal.ProtobufList<Record> entries;
    public String label;
    public long updateTime;

    public RtsSessionRecord() {
        // label starts empty and both times start at 0 on a fresh message.
        this.label = "";
        this.entries = GeneratedMessageLite.emptyProtobufList();
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static RtsSessionRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static RtsSessionRecord parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Parses into a new instance derived from the default; malformed bytes raise
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public Record getEntries(int i) {
        // Follows the List contract: an index outside 0 to getEntriesCount() - 1 throws
        // IndexOutOfBoundsException.
        return this.entries.get(i);
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns 0 when unset; hasCreateTime separates that from a stored 0.
     */
    public long getCreateTime() {
        return this.createTime;
    }

    public boolean hasUpdateTime() {
        return (this.bitField & 4) == 4;
    }

    public boolean hasLabel() {
        return (this.bitField & 2) == 2;
    }

    public boolean hasCreateTime() {
        return (this.bitField & 1) == 1;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException, InvalidProtocolBufferException {
        // Single fields are written in number order, followed by the repeated field 4.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt64(1, this.createTime);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeString(2, getLabel());
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeInt64(3, this.updateTime);
        }
        // Each entry is a separate length-delimited record under field 4; an empty list adds no
        // bytes.
        for (int i = 0; i < this.entries.size(); i++) {
            codedOutputStream.writeMessage(4, this.entries.get(i));
        }
        unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // c holds the memoized size, -1 until computed.
        int i = memoizedSerializedSize;
        // The cached size is returned with no recheck and nothing here clears it, so the fields
        // must stay fixed after the first call.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            // Example: createTime 1 costs 1 tag byte and 1 varint byte, 2 in all; a negative value
            // takes 11.
            i = 0 + CodedOutputStream.computeInt64Size(1, this.createTime);
        }
        if ((this.bitField & 2) == 2) {
            i += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeInt64Size(3, this.updateTime);
        }
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            // Each entry costs 1 tag byte, the varint of its size and its own bytes; a 5-byte
            // entry adds 7.
            i += CodedOutputStream.computeMessageSize(4, this.entries.get(i2));
        }
        i += unknownFields.getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object first, Object second) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtsSessionRecord();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the list; the other fields are immutable values already.
                this.entries.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new RtsSessionRecordBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) first;
                RtsSessionRecord rtsSessionRecord = (RtsSessionRecord) second;
                // The merge visitor takes the other message's value for each field the other has
                // set.
                this.createTime = visitor.visitLong(hasCreateTime(), this.createTime, rtsSessionRecord.hasCreateTime(), rtsSessionRecord.createTime);
                this.label = visitor.visitString(hasLabel(), this.label, rtsSessionRecord.hasLabel(), rtsSessionRecord.label);
                this.updateTime = visitor.visitLong(hasUpdateTime(), this.updateTime, rtsSessionRecord.hasUpdateTime(), rtsSessionRecord.updateTime);
                // Under the merge visitor the other message's entries are added after this
                // message's own.
                this.entries = visitor.visitList(this.entries, rtsSessionRecord.entries);
                // The bits are ORed only when merging, so a field set on either side stays set.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= rtsSessionRecord.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) first;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 and 24 are fields 1 and 3 as varints; 18 and 34 are fields 2 and 4 as
                        // length-delimited; 0 marks the end of input.
                        int tag = codedInputStream.readTag();
                        String text;
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField |= 1;
                                this.createTime = codedInputStream.readInt64();
                            } else if (tag == 18) {
                                text = codedInputStream.readString();
                                this.bitField |= 2;
                                this.label = text;
                            } else if (tag == 24) {
                                this.bitField |= 4;
                                this.updateTime = codedInputStream.readInt64();
                            } else if (tag != 34) {
                                // Keeps any unmatched field as unknown data; a false return is an
                                // end-group tag and stops the loop.
                                if (!parseUnknownField(tag, codedInputStream)) {
                                    done = true;
                                }
                            } else {
                                // Needed because the list may be the shared empty list or one
                                // frozen by an earlier MAKE_IMMUTABLE.
                                if (!this.entries.isModifiable()) {
                                    this.entries = GeneratedMessageLite.mutableCopy(this.entries);
                                }
                                this.entries.add(codedInputStream.readMessage(Record.parser(), extensionRegistryLite));
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly built message attached for the
                        // caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Generic I/O errors are repackaged as InvalidProtocolBufferException with
                        // the same message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class gives a single parser even when first
                // requests race.
                if (parser == null) {
                    synchronized (RtsSessionRecord.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static final class RtsSessionRecordBuilder extends GeneratedMessageLite.Builder<RtsSessionRecord, RtsSessionRecord.RtsSessionRecordBuilder> implements MessageLiteOrBuilder {
        public RtsSessionRecordBuilder() {
            super(RtsSessionRecord.getDefaultInstance());
        }

        /**
         * The marker is unused; NEW_BUILDER passes null.
         */
        public RtsSessionRecordBuilder(SessionBuilderMarker builderMarker) {
            this();
        }
    }
}
