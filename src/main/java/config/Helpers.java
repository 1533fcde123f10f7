/*
 * Unrelated static helpers that bundle short call sequences. They cover hash mixing, fixed-order
 * string building, one-segment path recording, recorder writes and an alignment code lookup. None
 * of them keeps state between calls.
 */
package config;

import java.util.List;

public abstract class Helpers {

    public static int combineIntSum(int a, int b, int c) {
        return b + androidx.datastore.preferences.protobuf.i_2.y(a) + c;
    }

    public static int combineIntSum4(int a, int b, int c, int d) {
        return b + androidx.datastore.preferences.protobuf.i_2.z(a) + c + d;
    }

    public static int hashStringMix(int seed, int mul, String v) {
        // Example: seed 1, mul 31 gives 31 * (v.hashCode() + 1); a null v throws
        // NullPointerException.
        return mul * (v.hashCode() + seed);
    }

    public static int hashListMix(int seed, int mul, List v) {
        return mul * (v.hashCode() + seed);
    }

    public static int hashObjectMix(int seed, int mul, layout.MeasureRequest v) {
        return mul * (v.hashCode() + seed);
    }

    public static int hashFieldMix(metrics.IntMetric f, int seed, int mul) {
        return mul * (Integer.hashCode(f.value) + seed);
    }

    public static results.ColorResult wrapLong(long a, runtime.ColorMapper m) {
        return m.map(new graphics.Color2(a));
    }

    public static errors.IllegalStateExceptionWrapper createBuilder(String a) {
        validation.Validator.validate(a);
        return new errors.IllegalStateExceptionWrapper();
    }

    public static paths.PathRecorder createPath(float a, float b, float c, float d) {
        paths.PathRecorder p = new paths.PathRecorder(1, false);
        // The result holds a single segment from (a, b) to (c, d).
        p.moveTo(a, b);
        p.lineTo(c, d);
        return p;
    }

    public static String concatLong(long a, String k, String b) {
        // Example: k "id=", a 5, b ";" gives "id=5;".
        return new StringBuilder(k).append(a).append(b).toString();
    }

    public static String concatClass(Class a, String k) {
        // The class is appended through its toString, so String.class with k "t: " gives "t: class
        // java.lang.String".
        return new StringBuilder(k).append(a).toString();
    }

    public static String appendCanonicalName(Class a, StringBuilder d) {
        // Anonymous and local classes have no canonical name, so "null" is appended for them.
        d.append(a.getCanonicalName());
        return d.toString();
    }

    /** a + c + d */
    public static String concatWithChar(String a, char c, String d) {
        return a + c + d;
    }

    public static String concatStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatWithSuffixChar(String prefix, String middle, char suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static String appendObjectChar(StringBuilder peer, Object a, char c) {
        peer.append(a);
        // Returns the builder's whole contents, including whatever was in it before this call.
        return peer.append(c).toString();
    }

    public static String appendLongString(StringBuilder peer, String a, long value) {
        peer.append(value);
        // The value goes in before a, the reverse of the parameter order.
        return peer.append(a).toString();
    }

    public static void validateInts(int a, int b, int c, int d, int e) {
        intchecks.IntCheck.verify(a);
        intchecks.IntCheck.verify(b);
        intchecks.IntCheck.verify(c);
        intchecks.IntCheck.verify(d);
        intchecks.IntCheck.verify(e);
    }

    public static void writeIntAndBlock(int b, runtime.ComposeRecorder peer, int key, nodes.ComposeSetter setter) {
        peer.recordInt(b);
        // The int is recorded before apply runs with the key and setter.
        peer.apply(key, setter);
    }

    public static void putTwoEntries(int b, collections.LabelMap peer, String a, int d, String c) {
        peer.put(a, b);
        // Entries are put in argument order, so if a equals c the value d wins.
        peer.put(c, d);
    }

    public static void invokeAndWriteBools(int d, lambdas.ComposableBlock block, runtime.ComposeRecorder m, boolean a, boolean c) {
        // The block is invoked before either boolean is recorded, and a is recorded before c.
        block.invoke(m, Integer.valueOf(d));
        m.recordBoolean(a);
        m.recordBoolean(c);
    }

    public static void resetAndSetPoints(paths.PathRecorder peer, float a, float b, float c, float d) {
        // The recorder is reset first, so it ends up holding only the new segment, as in
        // createPath but without allocating a new one.
        peer.reset();
        peer.moveTo(a, b);
        peer.lineTo(c, d);
    }

    public static void appendFour(StringBuilder j, String a, String k, String c, String b) {
        // The output order is a, k, c, b, which is not the parameter order.
        j.append(a).append(k).append(c).append(b);
    }

    /** a * c / d + e */
    public static int scaleAndOffset(int a, int c, int d, int e) {
        // Integer division truncates before e is added: 7, 3, 2, 1 gives 21 / 2 = 10, then 11. A d
        // of 0 throws ArithmeticException.
        return (a * c) / d + e;
    }

    public static String alignmentName(int a) {
        return switch (a) {
            case 1 -> "NONE";
            case 2 -> "LEFT";
            case 3 -> "TOP";
            case 4 -> "RIGHT";
            case 5 -> "BOTTOM";
            case 6 -> "BASELINE";
            case 7 -> "CENTER";
            case 8 -> "CENTER_X";
            case 9 -> "CENTER_Y";
            // Codes outside 1 to 9 throw a NullPointerException.
            default -> throw null;
        };
    }
}
