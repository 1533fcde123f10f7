/*
 * A config number value that holds a double, along with the source text it may have been parsed
 * from. That text, when present, is rendered in place of the computed string.
 */
package config;

public final class DoubleValue extends ChatViewModel {
    public final double value;

    public DoubleValue(Origin origin, double d, String str) {
        super(origin, str);
        this.value = d;
    }

    @Override
    public final String render() {
        String str = this.text;
        // When the text is null, Double.toString is used, so 1.0 renders as "1.0".
        return str == null ? Double.toString(this.value) : str;
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final long longValue() {
        // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        return (long) this.value;
    }

    @Override
    public final Number numberValue() {
        return Double.valueOf(this.value);
    }

    @Override
    public final int valueType() {
        return 3;
    }

    @Override
    public final Object unwrapped() {
        return Double.valueOf(this.value);
    }

    @Override
    public final FlowHolder withOrigin(Origin origin) {
        // The original text is carried over, so render output is the same after the origin
        // changes.
        return new DoubleValue(origin, this.value, this.text);
    }
}
