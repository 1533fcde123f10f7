/*
 * Reads the comma-separated config.trace system property once, when the class is initialized, and
 * sets two boolean flags from it. Unknown topics are reported on standard error and otherwise
 * ignored.
 */
package config;

import java.util.HashMap;

/** Read {@code -Dconfig.trace=loads,substitutions}. */
public abstract class TraceFlags {
    public static final boolean tracesLoads;
    public static final boolean tracesSubstitutions;

    static {
        // Both keys are preset to false, so the unboxing reads at the end never see null.
        HashMap<String, Boolean> flags = new HashMap<>();
        flags.put("loads", false);
        flags.put("substitutions", false);
        String configTrace = System.getProperty("config.trace");
        if (configTrace != null) {
            // There is no trimming, so "loads, substitutions" has " substitutions" with its
            // leading space treated as unknown.
            String[] topics = configTrace.split(",");

            for (String topic : topics) {
                // The match is case-sensitive, so "Loads" is reported as unknown.
                if (topic.equals("loads")) {
                    flags.put("loads", true);
                } else if (topic.equals("substitutions")) {
                    flags.put("substitutions", true);
                } else {
                    System.err.println("config.trace property contains unknown trace topic '" + topic + "'");
                }
            }
        }

        tracesLoads = flags.get("loads");
        tracesSubstitutions = flags.get("substitutions");
    }
}
