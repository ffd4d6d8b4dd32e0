package unnamed;

/**
 * Passes every overridden call unchanged to the wrapped substitution, after rejecting null
 * arguments. A subclass can override single methods and keep the rest delegated.
 */
public class SubstitutionWrapper
extends TypeSubstitution {
   private final TypeSubstitution substitution;

   public SubstitutionWrapper(TypeSubstitution substitution) {
      super();
      Preconditions.checkNotNullParameter(substitution, "substitution");
      this.substitution = substitution;
   }

   @Override
   public NetworkEntry get(KotlinType key) {
      Preconditions.checkNotNullParameter(key, "key");
      return this.substitution.get(key);
   }

   @Override
   public boolean approximateCapturedTypes() {
      return this.substitution.approximateCapturedTypes();
   }

   @Override
   public KotlinType prepareTopLevelType(KotlinType topLevelType, Variance position) {
      Preconditions.checkNotNullParameter(topLevelType, "topLevelType");
      Preconditions.checkNotNullParameter(position, "position");
      return this.substitution.prepareTopLevelType(topLevelType, position);
   }

   @Override
   public boolean approximateContravariantCapturedTypes() {
      return this.substitution.approximateContravariantCapturedTypes();
   }

   @Override
   public Annotations filterAnnotations(Annotations annotations) {
      Preconditions.checkNotNullParameter(annotations, "annotations");
      return this.substitution.filterAnnotations(annotations);
   }
}
