/*
 * Redeclaring close and flush without throws clauses spares callers from catching checked
 * exceptions.
 */
package app.io.stream;

import java.io.Flushable;

public interface StreamSink extends AutoCloseable, Flushable {
    @Override // java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush();

    void write(Buffer buffer, long byteCount);
}
