/*
 * Stand-in for the dialog library's action type (obfuscated as c.a.a.b_2): which button of a dialog.
 */
package c.a.a;

public enum b_2 {
    POSITIVE,
    NEGATIVE
}
