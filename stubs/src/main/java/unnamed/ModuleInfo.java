/* Stands in for kotlin-reflect (not served) under the name the code calls: a module with its built-in types. */
package unnamed;

public interface ModuleInfo {
    BuiltInTypes builtInTypes();

    interface BuiltInTypes {
        SimpleResolvedType intType();

        SimpleResolvedType longType();

        SimpleResolvedType byteType();

        SimpleResolvedType shortType();
    }
}
