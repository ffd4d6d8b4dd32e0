/*
 * Singleton whose isSubtype rejects null arguments, then delegates to TypeEqualityChecker's
 * isEquivalent under the shared TypeCheckerContext.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SubtypeChecker {
   public static final SubtypeChecker INSTANCE;

   public final boolean isSubtype(TypeWrapper a, TypeWrapper b) {
       Intrinsics.checkNotNullParameter(a, "a");
       Intrinsics.checkNotNullParameter(b, "b");
       return TypeEqualityChecker.instance.isEquivalent(TypeCheckerContext.INSTANCE, a, b);
   }

   private SubtypeChecker() {
   }

   static {
       INSTANCE = new SubtypeChecker();
   }
}
