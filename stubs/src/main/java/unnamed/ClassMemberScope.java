/* Stands in for kotlin-reflect (not served) under the name the code calls: a scope that knows its class names. */
package unnamed;

import java.util.Set;

public interface ClassMemberScope extends MemberScope {
    Set<Name> getClassNames();
}
