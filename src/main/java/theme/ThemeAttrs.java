/*
 * Holds a styleable attribute id array, built once in the static initializer, for reading theme
 * attributes.
 */
package theme;

public abstract class ThemeAttrs {

    // Styleable attribute ids.
    public static final int[] attrs;

    static {
        attrs =
                new int[]{
                        0x010100C4, 0x010100EB, 0x010100F1, 0x7F04021F, 0x7F040220, 0x7F040221, 0x7F040222, 0x7F040223, 0x7F0402DA,
                        0x7F04044C, 0x7F0404A6, 0x7F0404BC
                };
    }
}
