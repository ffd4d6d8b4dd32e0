/*
 * Holds a shared supplier, wrapped by SupplierWrappers, that builds an empty sorted string
 * multimap.
 */
package unnamed;

public final class ConfigHolder {
   public static final Supplier<SortedImmutableMultimap<String, String>> lazyConfig;

   static {
      lazyConfig = SupplierWrappers.wrapSupplier(() -> new SortedImmutableMultimapBuilder<String, String>().build());
   }
}
