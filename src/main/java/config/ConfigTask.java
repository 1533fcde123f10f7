/*
 * A Callable whose taskId selects one of three jobs for its argument. Id 0 merges the default
 * settings with the cached reference config and resolves the result. Id 1 parses the
 * reference.conf resource through the given class loader. Any other id locks a JournalCache, trims
 * it and compacts it when needed. Case 0 hands an id-1 task to ConfigCache as the loader for the
 * reference config.
 */
package config;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ConfigTask implements Callable {
    public final int taskId;
    public final Object argument;

    public ConfigTask(Object obj, int i2) {
        this.taskId = i2;
        this.argument = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int i2 = this.taskId;
        Object obj = this.argument;
        switch (i2) {
            case 0:
                ClassLoader classLoader = (ClassLoader) obj;
                // The new task with id 1 is how ConfigCache obtains the parsed reference.conf root
                // for this loader.
                configapi.LoadedConfig combined = ConfigCache.getCached(classLoader, "unresolvedReference", new ConfigTask(classLoader, 1));
                ConfigDefaults holder;
                try {
                    holder = DefaultsHolder.instance;
                } catch (ExceptionInInitializerError e2) {
                    // A failure in DefaultsHolder's static initializer comes through as
                    // ExceptionInInitializerError and is rethrown here in wrapped form.
                    throw ConfigErrors.wrap(e2);
                }
                return holder.settings.current.merge(combined).root.resolve(new configapi.ResolveOptions(0));
            case 1:
                ClassLoader classLoader2 = (ClassLoader) obj;
                parsing.ParseOptions defaultOptions = new parsing.ParseOptions(0, null, true, null, null);
                // A null loader falls back to options whose loader slot is null; otherwise the
                // same options are rebuilt carrying the given loader.
                return ConfigLoader.fromResource("reference.conf", classLoader2 != null ? new parsing.ParseOptions(0, null, true, null, classLoader2) : defaultOptions).load().root;
            default:
                cache.JournalCache receiver = (cache.JournalCache) obj;
                // All trimming and compaction happen under the cache's own monitor, so they do not
                // interleave with other code synchronized on it.
                synchronized (receiver) {
                    cache.JournalCache supervisorChild = (cache.JournalCache) obj;
                    // With no journal open there is nothing to trim or compact.
                    if (supervisorChild.journal != null) {
                        supervisorChild.trimToLimit();
                        cache.JournalCache supervisorChild2 = (cache.JournalCache) obj;
                        if (supervisorChild2.shouldCompact()) {
                            ((cache.JournalCache) obj).compact();
                            ((cache.JournalCache) obj).pendingOps = 0;
                        }
                    }
                }
                return null;
        }
    }
}
