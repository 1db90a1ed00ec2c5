package app.proto.signal;

/**
 * Marker type of a builder constructor that takes it and ignores it (callers pass null); it
 * stands where generated code names its private accessor class.
 */
final class SessionBuilderMarker {
    private SessionBuilderMarker() {
    }
}
