/*
 * Builds a cache key string for a file: its path alone, or the path followed by a colon and the
 * file's last-modified time.
 */
package cache;

import options.Settings2;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator {
    public final boolean includeModifiedTime;

    public FileKeyGenerator(boolean includeModifiedTime) {
        this.includeModifiedTime = includeModifiedTime;
    }

    @Override
    public final String generateKey(Object object, Settings2 settings) {
        File file = (File) object;
        String result = null;
        String filePath = file.getPath();
        if (includeModifiedTime) {
            // Example: path a/b.txt last modified at 1000 gives the key a/b.txt:1000, so rewriting
            // the file yields a different key.
            result = String.valueOf(file.lastModified());
            result = filePath + ":" + result;
        } else {
            result = filePath;
        }
        return result;
    }
}
