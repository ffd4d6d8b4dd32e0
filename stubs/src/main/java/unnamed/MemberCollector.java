/* Stands in for kotlin-reflect (not served) under the name the code calls: the collector of a package's members. */
package unnamed;

public interface MemberCollector {
}
