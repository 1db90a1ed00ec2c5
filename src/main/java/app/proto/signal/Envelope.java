/*
 * Holds a five-field protocol buffer message (two nested TimedLabeledRecord messages, a byte
 * string, a boolean and a string) and converts it to and from the binary wire format through the
 * protobuf-lite runtime. One bit in bitField0 records whether each field is present, and both
 * writeTo and getSerializedSize include only fields whose bit is set. The runtime drives parsing,
 * merging, builder creation and parser lookup through dynamicMethod, while EnvelopeBuilder mutates
 * its own copy through the static setters. An immutable default instance, created when the class
 * loads, is the starting point for builders and parsing.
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

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Shared by newBuilder, parseFrom and the parser, so it must never be modified after the static
   * block runs.
   */
  public static final Envelope defaultInstance;
  static {
    defaultInstance = new Envelope();
    defaultInstance.makeImmutable();
  }

  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
  /**
   * Presence bits: 0x1 header, 0x2 body, 0x4 payload, 0x8 flag, 0x10 label. A field whose bit is
   * clear is neither written nor counted in the size.
   */
  public int bitField0;
  public TimedLabeledRecord header_;
  
  public TimedLabeledRecord getHeader() {
    // An unset header reads as the nested type's default message rather than null, so callers need
    // no null check; bit 0x1 tells a set header from the default.
    return header_ == null ? TimedLabeledRecord.getDefaultMessage() : header_;
  }
  public final void setHeader(TimedLabeledRecord.Builder builderForValue) {
     // A null builder fails on this call with a NullPointerException before the presence bit is
     // set.
     header_ = builderForValue.build();

    bitField0 |= 0x00000001;
  }
  
  public TimedLabeledRecord body_;
  
  public TimedLabeledRecord getBody() {
    return body_ == null ? TimedLabeledRecord.getDefaultMessage() : body_;
  }
  public final void setBody(TimedLabeledRecord.Builder builderForValue) {
     body_ = builderForValue.build();

    bitField0 |= 0x00000002;
  }
  
  public ByteString payload_ = ByteString.EMPTY;
  
  public boolean hasPayload() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public ByteString getPayload() {
    return payload_;
  }
  public final void setPayload(
      ByteString value) {
    // Throwing null raises a NullPointerException, so a null value is refused before the presence
    // bit or the field changes.
    if (value == null) throw null;
    bitField0 |= 0x00000004;
    payload_ = value;
  }

  
  public boolean flag_;
  
  public boolean hasFlag() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public final void setFlag(boolean value) {
    bitField0 |= 0x00000008;
    flag_ = value;
  }

  
  public String label_ = "";
  
  public boolean hasLabel() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }
  public String getLabel() {
    return label_;
  }
  public final void setLabel(
      String value) {
    if (value == null) throw null;
    bitField0 |= 0x00000010;
    label_ = value;
  }

  /**
   * These static forms of the setters are what EnvelopeBuilder calls on its instance after
   * copyOnWrite.
   */
  public static void setHeader(Envelope message, TimedLabeledRecord.Builder builderForValue) {
    message.setHeader(builderForValue);
  }
  public static void setBody(Envelope message, TimedLabeledRecord.Builder builderForValue) {
    message.setBody(builderForValue);
  }
  public static void setPayload(Envelope message, ByteString value) {
    message.setPayload(value);
  }
  public static void setFlag(Envelope message, boolean value) {
    message.setFlag(value);
  }
  public static void setLabel(Envelope message, String value) {
    message.setLabel(value);
  }
  public static EnvelopeBuilder newBuilder() {
      // The builder starts from the default instance, so every field begins unset.
      return defaultInstance.toBuilder();
  }
  public static Envelope parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // The runtime fills a fresh message from the default instance by running the MERGE_FROM_STREAM
    // case below; malformed input raises InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(defaultInstance, data);
  }

  @java.lang.Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // This is the single entry point the protobuf-lite runtime uses for per-type operations. Each
    // case returns its result as Object, and an operation with no case ends in
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Envelope();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new EnvelopeBuilder(null);
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Envelope other = (Envelope) arg1;
        // The visitor decides each field from both messages' presence bits and values, so one code
        // path serves every visitor the runtime passes in.
        this.header_ = visitor.visitMessage(header_, other.header_);
        this.body_ = visitor.visitMessage(body_, other.body_);
        this.payload_ = visitor
             .visitByteString(hasPayload(), payload_,
             other.hasPayload(), other.payload_);
        this.flag_ = visitor.visitBoolean(hasFlag(), flag_,
            other.hasFlag(), other.flag_);
        this.label_ = visitor
             .visitString(hasLabel(), label_,
             other.hasLabel(), other.label_);
        // Only a merge adds the other message's presence bits; other visitors leave bitField0 as
        // it was.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tag by tag. A tag is fieldNumber << 3 | wireType, so 10 is field 1
        // length-delimited (1 << 3 | 2) and 32 is field 4 varint (4 << 3 | 0).
        while (!done) {
      try {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0: {
            done = true;
            break;
          }
          // Case order inside a Java switch does not affect matching, so listing default first
          // still lets the numbered cases match. A false result from parseUnknownField ends the
          // loop; otherwise the unknown field is kept and later written back by writeTo.
          default: {
            if (!parseUnknownField(tag, input)) {
              done = true;
            }
            break;
          }
          case 10: {
            // a repeated occurrence is merged into the header read before
            GeneratedMessageLite.Builder subBuilder = null;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
              subBuilder = header_.toBuilder();
            }
            header_ = input.readMessage(TimedLabeledRecord.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(header_);
              header_ = (TimedLabeledRecord) subBuilder.buildPartial();
            }
            bitField0 |= 0x00000001;
            break;
          }
          // Field 2 (2 << 3 | 2 = 18) follows the header's rule: a second occurrence is merged
          // into the body read before instead of replacing it.
          case 18: {
            GeneratedMessageLite.Builder subBuilder = null;
            if (((bitField0 & 0x00000002) == 0x00000002)) {
              subBuilder = body_.toBuilder();
            }
            body_ = input.readMessage(TimedLabeledRecord.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(body_);
              body_ = (TimedLabeledRecord) subBuilder.buildPartial();
            }
            bitField0 |= 0x00000002;
            break;
          }
          // Field 3 (3 << 3 | 2 = 26); a later occurrence replaces the earlier bytes.
          case 26: {
            bitField0 |= 0x00000004;
            payload_ = input.readBytes();
            break;
          }
          // Field 4 is a varint, and any nonzero value reads as true.
          case 32: {
            bitField0 |= 0x00000008;
            flag_ = input.readBool();
            break;
          }
          case 42: {
            // Field 5 (5 << 3 | 2 = 42). The string is read before the bit is set, so a failed
            // read leaves both the bit and label_ unchanged.
            String s = input.readString();
            bitField0 |= 0x00000010;
            label_ = s;
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in
        // RuntimeException with the partly filled message attached.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        // I/O failures become InvalidProtocolBufferException with the same text, so callers see
        // one error type.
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
        // Double-checked locking: because parser is volatile, a thread that sees it non-null also
        // sees a fully constructed parser, and the lock lets only one thread create it.
        if (parser == null) {            synchronized (Envelope.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Envelope>(
                    defaultInstance);
              }
            }
          }
        return parser;
      }}
    throw new UnsupportedOperationException();
  }

  
  public static volatile Parser<Envelope> parser;

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException, InvalidProtocolBufferException {
    // Fields are written in field-number order, header 1 through label 5, followed by any unknown
    // fields kept from parsing.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, getHeader());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, getBody());
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, payload_);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeBool(4, flag_);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeString(5, getLabel());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until computed; after that the cached total is returned without
    // recounting.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getHeader());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, getBody());
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, payload_);
    }
    // A boolean costs two bytes: one for tag 32 and one for the value.
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, flag_);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeStringSize(5, getLabel());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each setter calls copyOnWrite first, so a message already handed out by build is not changed.
   * It then delegates to Envelope's static setter and returns this for chaining.
   */
  public static final class EnvelopeBuilder
      extends GeneratedMessageLite.Builder<
        Envelope, EnvelopeBuilder> implements
        MessageLiteOrBuilder {
    // the accessor argument is not used
    public EnvelopeBuilder(BuilderAccess access) {
      this();
    }
    
    public EnvelopeBuilder setHeader(TimedLabeledRecord.Builder builderForValue) {
      copyOnWrite();
      Envelope.setHeader(instance, builderForValue);
      return this;
    }
    
    public EnvelopeBuilder setBody(TimedLabeledRecord.Builder builderForValue) {
      copyOnWrite();
      Envelope.setBody(instance, builderForValue);
      return this;
    }
    
    public EnvelopeBuilder setPayload(ByteString value) {
      copyOnWrite();
      Envelope.setPayload(instance, value);
      return this;
    }

    public EnvelopeBuilder setFlag(boolean value) {
      copyOnWrite();
      Envelope.setFlag(instance, value);
      return this;
    }

    public EnvelopeBuilder setLabel(String value) {
      copyOnWrite();
      Envelope.setLabel(instance, value);
      return this;
    }

    public EnvelopeBuilder() {
      super(Envelope.getDefaultInstance());
    }
  }

}
