/*
 * Reads into a Buffer up to a byte limit. close keeps the throws Exception inherited from
 * AutoCloseable.
 */
package app.io.stream;

public interface StreamSource extends AutoCloseable {
    long readAtMostTo(Buffer buffer, long byteCount);
}
