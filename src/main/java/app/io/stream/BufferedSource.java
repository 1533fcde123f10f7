/*
 * Source interface that adds buffered typed reads, lookahead and skipping. readInto takes offset
 * and count before the array, the reverse of BufferedSink.write.
 */
package app.io.stream;

public interface BufferedSource extends StreamSource {
    Buffer buffer();

    boolean exhausted();

    long indexOfSink(StreamSink sink);

    Segment peek();

    byte readByte();

    int readInt();

    long readLong();

    short readShort();

    boolean request(long byteCount);

    void skip(long byteCount);

    int readInto(int offset, int byteCount, byte[] sink);

    void readTo(BufferedSink sink, long byteCount);
}
