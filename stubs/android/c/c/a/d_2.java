/*
 * Stand-in for the image dialog library's button listener (obfuscated as c.c.a.d_2).
 */
package c.c.a;

public interface d_2 {
    void a();
}
