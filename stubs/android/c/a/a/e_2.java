/*
 * Stand-in for the dialog library's gravity type (obfuscated as c.a.a.e_2).
 */
package c.a.a;

import android.view.Gravity;

public enum e_2 {
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    e_2(int gravity) {
        this.gravity = gravity;
    }
}
