/* Stands in for kotlin-reflect (not served) under the name the code calls: the members of a type or package (resolve.scopes.MemberScope). */
package unnamed;

public interface MemberScope {
}
