/*
 * Declares a single integer constant named ail__known_location_redirects_regex.
 */
package image.cache;

public final class LocationResIds {
	public static final int ail__known_location_redirects_regex=0x7f030000;
}
