/*
 * Stand-in for the toast library (obfuscated as h.a.a.a.c_2): plain Android toasts.
 */
package h.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }
}
