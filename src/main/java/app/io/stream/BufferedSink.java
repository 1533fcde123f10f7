/*
 * Sink interface that adds a visible buffer and typed writes to StreamSink. writeAll sends a whole
 * array through write, starting at offset 0.
 */
package app.io.stream;

public interface BufferedSink extends StreamSink {
    Buffer buffer();

    void emitCompleteSegments();

    long transferFrom(StreamSource source);

    void write(byte[] bytes, int offset, int byteCount);

    void writeByte(byte b);

    void writeInt(int i);

    void writeLong(long j);

    void writeShort(short s);

    void writeSource(StreamSource source, long byteCount);

    static void writeAll(BufferedSink sink, byte[] bytes) {
        int length = bytes.length;
        sink.write(bytes, 0, length);
    }
}
