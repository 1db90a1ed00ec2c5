/*
 * Holds a two-field protocol buffer message and moves it to and from the wire format through the
 * protobuf-lite runtime. The fields are a result code of the enum RtsSignal$RTSResult, stored as
 * its int number, and a text message. In bitField0, bit 0x1 marks the result and 0x2 the message,
 * and writeTo and getSerializedSize include only set fields. The runtime parses, merges and
 * obtains the parser through dynamicMethod, and RtsStatusBuilder sets the result on its own copy
 * through the static setResult.
 */
package app.proto.signal;

import com.xiaomi.mimc.proto.RtsSignal$RTSResult;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RtsStatus extends GeneratedMessageLite<RtsStatus, RtsStatus.RtsStatusBuilder>
    implements MessageLiteOrBuilder {
  public static final RtsStatus defaultInstance;
  static {
    defaultInstance = new RtsStatus();
    defaultInstance.makeImmutable();
  }

  public static RtsStatus getDefaultInstance() {
    return defaultInstance;
  }
  public int bitField0;
  /**
   * Raw enum number, 0 until set. Parsing and setResult store only numbers the enum recognises.
   */
  public int result;
  
  public boolean hasResult() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public RtsSignal$RTSResult getResult() {
    // forNumber gives null for a number the enum does not know, and such a number reads as SUCC.
    RtsSignal$RTSResult result =
        RtsSignal$RTSResult.forNumber(this.result);
    return result == null ? RtsSignal$RTSResult.SUCC : result;
  }
  public final void setResult(RtsSignal$RTSResult value) {
    // Throwing null raises a NullPointerException before the presence bit or the stored number
    // changes.
    if (value == null) throw null;
    bitField0 |= 0x00000001;
    result = value.getNumber();
  }

  
  public String message_ = "";
  
  public boolean hasMessage() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public String getMessage() {
    return message_;
  }

  public static void setResult(RtsStatus message, RtsSignal$RTSResult value) {
    message.setResult(value);
  }
  public static RtsStatusBuilder newBuilder() {
      // The builder starts from the default instance, with both fields unset.
      return defaultInstance.toBuilder();
  }
  public static RtsStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(defaultInstance, data);
  }

  @java.lang.Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RtsStatus();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new RtsStatusBuilder(null);
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        RtsStatus other = (RtsStatus) arg1;
        // visitInt chooses the result number from both messages' presence bits and values; for a
        // merge the bits are combined just below.
        this.result = visitor.visitInt(hasResult(), result,
            other.hasResult(), other.result);
        this.message_ = visitor
            .visitString(hasMessage(), message_,
            other.hasMessage(), other.message_);
        // Only a merge adds the other message's presence bits; other visitors leave bitField0
        // untouched.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 18 is field 2 length-delimited (2 << 3
        // | 2). Tag 0 marks the end of input, and other tags go through parseUnknownField.
        while (!done) {
      try {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!parseUnknownField(tag, input)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            // Example: if the wire holds 99 and forNumber(99) is null, hasResult stays false,
            // getResult returns SUCC, and the 99 is still written back out by
            // unknownFields.writeTo.
            if (RtsSignal$RTSResult.forNumber(rawValue) == null) {
                // unrecognised values are kept as an unknown field
                super.mergeVarintField(1, rawValue);
            } else {
              bitField0 |= 0x00000001;
              result = rawValue;
            }
            break;
          }
          case 18: {
            // A repeated field 2 overwrites the earlier string, so the last occurrence wins.
            String s = input.readString();
            bitField0 |= 0x00000002;
            message_ = s;
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Parse errors are wrapped in RuntimeException because dynamicMethod declares no checked
        // exceptions; the partly read message travels with them.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      }
        }
        // falls through: returns the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        // parser is volatile, so this lazy creation makes exactly one parser and publishes it
        // safely to other threads.
        if (parser == null) {            synchronized (RtsStatus.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<RtsStatus>(
                    defaultInstance);
              }
            }
          }
        return parser;
      }}
    throw new UnsupportedOperationException();
  }

  
  public static volatile Parser<RtsStatus> parser;

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException, InvalidProtocolBufferException {
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // The stored number is written, so an enum value round-trips by number.
      output.writeEnum(1, result);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeString(2, getMessage());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; otherwise the cached size is returned.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Enum numbers are varints: a result of 2 takes one tag byte plus one value byte, two bytes
      // in all.
      size += CodedOutputStream
        .computeEnumSize(1, result);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeStringSize(2, getMessage());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * setResult calls copyOnWrite before delegating, so messages already built from this builder
   * keep their old result.
   */
  public static final class RtsStatusBuilder
      extends GeneratedMessageLite.Builder<
        RtsStatus, RtsStatusBuilder> implements
        MessageLiteOrBuilder {
    // the accessor argument is not used
    public RtsStatusBuilder(RtsBuilderAccess access) {
      this();
    }
    
    public RtsStatusBuilder setResult(RtsSignal$RTSResult value) {
      copyOnWrite();
      RtsStatus.setResult(instance, value);
      return this;
    }

    public RtsStatusBuilder() {
      super(RtsStatus.getDefaultInstance());
    }
  }

}
