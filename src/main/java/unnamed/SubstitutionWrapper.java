/*
 * Forwards every TypeSubstitution operation unchanged to a wrapped substitution, adding Kotlin
 * non-null checks on each reference argument first. Because each method only delegates, an
 * override can change one behaviour and keep the rest from the wrapped instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class SubstitutionWrapper
extends TypeSubstitution {
   /**
    * The substitution that receives every call; it is fixed when the wrapper is built.
    */
   private final TypeSubstitution substitution;

   public SubstitutionWrapper(TypeSubstitution substitution) {
      super();
      // Rejects a null substitution at construction, so the forwarding methods never need to check
      // it.
      Intrinsics.checkNotNullParameter(substitution, "substitution");
      this.substitution = substitution;
   }

   @Override
   public TypeProjection get(KotlinType key) {
      // A null key throws here, before the wrapped substitution is reached.
      Intrinsics.checkNotNullParameter(key, "key");
      return this.substitution.get(key);
   }

   @Override
   public boolean approximateCapturedTypes() {
      return this.substitution.approximateCapturedTypes();
   }

   @Override
   public KotlinType prepareTopLevelType(KotlinType topLevelType, Variance position) {
      Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
      Intrinsics.checkNotNullParameter(position, "position");
      // Both arguments are checked before the call, so a null position fails even when the type is
      // valid.
      return this.substitution.prepareTopLevelType(topLevelType, position);
   }

   @Override
   public boolean approximateContravariantCapturedTypes() {
      return this.substitution.approximateContravariantCapturedTypes();
   }

   @Override
   public Annotations filterAnnotations(Annotations annotations) {
      Intrinsics.checkNotNullParameter(annotations, "annotations");
      return this.substitution.filterAnnotations(annotations);
   }
}
