/*
 * Stand-in for the file utilities (obfuscated as k.a.a.a.a_2): hands on to commons-io.
 */
package k.a.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class a_2 {
    /** True when both files have the same content. */
    public static boolean a(File first, File second) throws IOException {
        return FileUtils.contentEquals(first, second);
    }

    /** Copies a file, making the destination's folders. */
    public static void b(File source, File destination) throws IOException {
        FileUtils.copyFile(source, destination);
    }
}
