/* Stands in for kotlin-reflect (not served) under the name the code calls: the base of package fragments (PackageFragmentDescriptorImpl). */
package unnamed;

public abstract class BasePackageFragment {
    private final ModuleDescriptor module;
    private final FqName fqName;

    protected BasePackageFragment(ModuleDescriptor module, FqName fqName) {
        this.module = module;
        this.fqName = fqName;
    }

    public abstract MemberScope getInternalMemberScope();
}
