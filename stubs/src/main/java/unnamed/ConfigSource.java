/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: a source of configuration values by key. */
package unnamed;

public interface ConfigSource {
    Object getValue(String key);
}
