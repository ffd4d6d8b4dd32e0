/* Stands in for kotlin-reflect (not served) under the name the code calls: the making of error types (ErrorUtils). */
package unnamed;

import java.util.Collections;

final class ErrorTypes {
    private ErrorTypes() {
    }

    static SimpleType createErrorType(String debugMessage) {
        TypeConstructor constructor = new TypeConstructor() {
            @Override
            public String toString() {
                return debugMessage;
            }
        };
        return new ErrorType(constructor, new MemberScope() {
        }, Collections.<TypeProjection>emptyList(), false);
    }
}
