/*
 * Integer constants naming configuration resources, all in the same numeric block.
 */
package image.cache;

public final class ConfigResIds {
	public static final int abc_action_bar_embed_tabs=0x7f050000;
	public static final int abc_allow_stacked_button_bar=0x7f050001;
	public static final int abc_config_actionMenuItemAllCaps=0x7f050002;
	public static final int ail__debug_log_enabled=0x7f050003;
	/**
	 * DiskStorage reads this one and ail__use_cache_dir with Resources.getBoolean to pick its
	 * storage directory.
	 */
	public static final int ail__external_storage_enabled=0x7f050004;
	public static final int ail__gif_auto_start_enabled=0x7f050005;
	public static final int ail__local_execution_stubs=0x7f050006;
	public static final int ail__lru_cache_enabled=0x7f050007;
	public static final int ail__show_stub_on_error=0x7f050008;
	public static final int ail__show_stub_on_execute=0x7f050009;
	public static final int ail__tag_request_prevention_enabled=0x7f05000a;
	public static final int ail__use_cache_dir=0x7f05000b;
}
