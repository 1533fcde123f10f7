/*
 * Contract for turning an input object plus settings into a string key.
 */
package cache;

import options.Settings2;

public interface KeyGenerator {

    String generateKey(Object input, Settings2 settings);
}
