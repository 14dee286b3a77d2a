/*
 * Stand-in for the file picker library's labels (obfuscated as c.f.a.a_2).
 */
package c.f.a;

public class a_2 {
    String cancel;
    String storage;
    String select;

    /** Cancel button. */
    public void a(String label) {
        cancel = label;
    }

    /** Create-folder label; this stand-in offers no folder creation. */
    public void b(String label) {
    }

    /** Name of the internal storage, the title of its root folder. */
    public void c(String label) {
        storage = label;
    }

    /** Overview heading; this stand-in has no overview of drives. */
    public void d(String label) {
    }

    /** Select button of multiple selection. */
    public void e(String label) {
        select = label;
    }
}
