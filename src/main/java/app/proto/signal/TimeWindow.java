/*
 * Holds a two-field protocol buffer message of signed 64-bit numbers, windowStart as field 1 and
 * windowEnd as field 2, and moves it to and from the wire format through the protobuf-lite
 * runtime. Bits 0x1 and 0x2 of bitField0 mark each number as set, and writeTo and
 * getSerializedSize include only set numbers. Instances are read with the parser from getParser,
 * which dynamicMethod creates lazily.
 */
package app.proto.signal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TimeWindow extends GeneratedMessageLite<TimeWindow, TimeWindow.TimeWindowBuilder>
    implements MessageLiteOrBuilder {
  public static final TimeWindow defaultInstance;
  static {
    defaultInstance = new TimeWindow();
    defaultInstance.makeImmutable();
  }

  public static TimeWindow getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns the same shared default instance as getDefaultInstance.
   */
  public static TimeWindow getInstance() {
    return defaultInstance;
  }
  public int bitField0;
  /**
   * Both default to 0, so only the presence bits tell a parsed 0 from an unset field.
   */
  public long windowStart;
  public long windowEnd;
  
  public boolean hasWindowStart() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  
  public boolean hasWindowEnd() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public long getWindowEnd() {
    return windowEnd;
  }

  public static Parser<TimeWindow> getParser() {
    // getParserForType reaches the GET_PARSER case below, so every call gets the one lazily
    // created parser.
    return defaultInstance.getParserForType();
  }

  @java.lang.Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TimeWindow();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new TimeWindowBuilder(null);
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        TimeWindow other = (TimeWindow) arg1;
        // visitLong decides each bound from both messages' presence bits and values.
        this.windowStart = visitor.visitLong(hasWindowStart(), this.windowStart, other.hasWindowStart(), other.windowStart);
        this.windowEnd = visitor.visitLong(hasWindowEnd(), this.windowEnd, other.hasWindowEnd(), other.windowEnd);
        // Only a merge copies the other message's presence bits into this one.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Tag 8 is field 1 varint (1 << 3 | 0) and tag 16 is field 2 varint (2 << 3 | 0); tag 0
        // ends the loop at end of input.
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
            bitField0 |= 0x00000001;
            // readInt64 reads the varint as a signed long, so negative numbers come back intact; a
            // repeated field keeps the last value.
            windowStart = input.readInt64();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            windowEnd = input.readInt64();
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Parse errors are wrapped in RuntimeException carrying the partly filled message, since
        // dynamicMethod has no checked exceptions.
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
        // parser is volatile, so this double-checked lazy creation yields one parser that every
        // thread sees fully built.
        if (parser == null) {            synchronized (TimeWindow.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<TimeWindow>(
                    defaultInstance);
              }
            }
          }
        return parser;
      }}
    throw new UnsupportedOperationException();
  }

  
  public static volatile Parser<TimeWindow> parser;

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException, InvalidProtocolBufferException {
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // A set field is always written, even when its value is 0.
      output.writeInt64(1, windowStart);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, windowEnd);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the size as not yet computed.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Int64 is a plain varint, so a value of 1 costs two bytes with its tag, while any negative
      // value costs eleven: one tag byte plus ten.
      size += CodedOutputStream
        .computeInt64Size(1, windowStart);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, windowEnd);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * The builder's instance starts from the shared default, with both bounds unset.
   */
  public static final class TimeWindowBuilder
      extends GeneratedMessageLite.Builder<
        TimeWindow, TimeWindowBuilder> implements
        MessageLiteOrBuilder {
    // the accessor argument is not used
    public TimeWindowBuilder(BuilderAccess access) {
      this();
    }

    public TimeWindowBuilder() {
      super(TimeWindow.getDefaultInstance());
    }
  }

}
