/*
 * Stand-in for the file name utilities (obfuscated as k.a.a.a.b_2): hands on to commons-io.
 */
package k.a.a.a;

import org.apache.commons.io.FilenameUtils;

public class b_2 {
    /** The extension of a file name, without the dot; "" when it has none. */
    public static String a(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
