/*
 * An abstract package fragment that passes the module and fully qualified name to its base class
 * and leaves member collection and the member scope to subclasses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class PackageFragment extends BasePackageFragment {
   public boolean hasTopLevelClass(Name name) {
      Intrinsics.checkNotNullParameter(name, "name");
      MemberScope scope = this.getInternalMemberScope();
      // Only a ClassMemberScope can answer this; any other scope type yields false.
      return scope instanceof ClassMemberScope && ((ClassMemberScope)scope).getClassNames().contains(name);
   }

   public abstract void collectMembers(MemberCollector collector);

   public abstract ContentFactory getMemberScope();

   public PackageFragment(FqName fqName, StorageManager storageManager, ModuleDescriptor module) {
      super(module, fqName);
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      Intrinsics.checkNotNullParameter(storageManager, "storageManager");
      Intrinsics.checkNotNullParameter(module, "module");
   }
}
