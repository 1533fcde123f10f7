/*
 * Checked exception whose only payload is the ConfigProblem given when it is constructed.
 */
package config;

public final class ConfigException extends Exception {

    public final ConfigProblem problem;

    public ConfigException(ConfigProblem problem) {
        this.problem = problem;
    }
}
