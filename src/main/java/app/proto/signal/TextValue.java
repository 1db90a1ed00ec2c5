/*
 * Holds a one-field protocol buffer message carrying a single string and moves it to and from the
 * wire format through the protobuf-lite runtime. Bit 0x1 of bitField0 marks the string as set, and
 * only then do writeTo and getSerializedSize include it. TextValueBuilder changes its own copy
 * through the static setValueStatic, and dynamicMethod serves the runtime's parse, merge and
 * parser requests.
 */
package app.proto.signal;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextValue extends GeneratedMessageLite<TextValue, TextValue.TextValueBuilder>
    implements MessageLiteOrBuilder {
  public static final TextValue defaultInstance;
  static {
    defaultInstance = new TextValue();
    defaultInstance.makeImmutable();
  }

  public static TextValue getDefaultInstance() {
    return defaultInstance;
  }
  public int bitField0;
  /**
   * Starts empty. getValue returns it whether or not the presence bit is set, so hasValue is what
   * tells an explicit empty string from an unset one.
   */
  public String value_ = "";
  
  public boolean hasValue() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public String getValue() {
    return value_;
  }
  public final void setValue(
      String value) {
    // Throwing null raises a NullPointerException, refusing null before the bit or the value
    // changes.
    if (value == null) throw null;
    bitField0 |= 0x00000001;
    value_ = value;
  }

  /**
   * TextValueBuilder.setValue calls this after copyOnWrite.
   */
  public static void setValueStatic(TextValue message, String value) {
    message.setValue(value);
  }
  public static TextValueBuilder newBuilder() {
      return defaultInstance.toBuilder();
  }
  public static TextValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(defaultInstance, data);
  }

  @java.lang.Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TextValue();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new TextValueBuilder(null);
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        TextValue other = (TextValue) arg1;
        // visitString picks the result from both sides' presence bits and strings.
        this.value_ = visitor
            .visitString(hasValue(), this.value_,
            other.hasValue(), other.value_);
        // Only a merge marks the other message's set fields as set here too.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Tag 10 is field 1 length-delimited (1 << 3 | 2). Tag 0 ends the loop at end of input,
        // and any other tag goes through parseUnknownField.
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
          case 10: {
            // A repeated field 1 overwrites the earlier string, so the last occurrence wins.
            String s = input.readString();
            bitField0 |= 0x00000001;
            value_ = s;
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Parse errors are wrapped in RuntimeException, with the partly read message attached,
        // because dynamicMethod cannot throw checked exceptions.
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
        // parser is volatile, so the check-lock-check creates one parser and makes it safely
        // visible to every thread.
        if (parser == null) {            synchronized (TextValue.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<TextValue>(
                    defaultInstance);
              }
            }
          }
        return parser;
      }}
    throw new UnsupportedOperationException();
  }

  
  public static volatile Parser<TextValue> parser;

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException, InvalidProtocolBufferException {
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeString(1, getValue());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached size other than -1 is returned without recounting.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Example: the value "abc" costs one tag byte, one length byte and three data bytes, five in
      // all.
      size += CodedOutputStream
        .computeStringSize(1, getValue());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * setValue calls copyOnWrite first, so messages already built are not altered, and returns this
   * for chaining.
   */
  public static final class TextValueBuilder
      extends GeneratedMessageLite.Builder<
        TextValue, TextValueBuilder> implements
        MessageLiteOrBuilder {
    // the accessor argument is not used
    public TextValueBuilder(RtsBuilderAccess access) {
      this();
    }
    
    public TextValueBuilder setValue(String value) {
      copyOnWrite();
      TextValue.setValueStatic(instance, value);
      return this;
    }

    public TextValueBuilder() {
      super(TextValue.getDefaultInstance());
    }
  }

}
