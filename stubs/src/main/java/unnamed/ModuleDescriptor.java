/* Stands in for kotlin-reflect (not served) under the name the code calls: a module with its built-in types. */
package unnamed;

public interface ModuleDescriptor {
    BuiltIns getBuiltIns();

    interface BuiltIns {
        SimpleType getNullableNothingType();

        SimpleType getBooleanType();
    }
}
