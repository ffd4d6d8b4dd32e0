/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the values of one flag group. */
package unnamed;

interface FlagValues {
    boolean isFlagA();

    boolean isFlagB();

    boolean isFlagC();

    boolean isFlagD();

    long getLongFlag();
}
