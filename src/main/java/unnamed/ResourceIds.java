/*
 * Integer identifiers kept as constants. isTablet is assigned in the static block, so it is not a
 * compile-time constant and callers read it at run time.
 */
package unnamed;

public final class ResourceIds {
   public static final int isTablet;
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_allow_stacked_button_bar = 2131034113;
   public static final int abc_config_actionMenuItemAllCaps = 2131034114;

   static {
      isTablet = 2131034116;
   }
}
