/*
 * Stand-in for the dialog library's simple list item and its builder (obfuscated as c.a.a.r.b_2
 * and b_2.b_3): a text with an icon on a background colour.
 */
package c.a.a.r;

import android.content.Context;

public class b_2 {
    final CharSequence content;
    final int icon;
    final int backgroundColor;

    private b_2(b_3 builder) {
        content = builder.content;
        icon = builder.icon;
        backgroundColor = builder.backgroundColor;
    }

    public static class b_3 {
        private final Context context;
        private CharSequence content;
        private int icon;
        private int backgroundColor;

        public b_3(Context context) {
            this.context = context;
        }

        /** Text. */
        public b_3 a(String content) {
            this.content = content;
            return this;
        }

        /** Icon. */
        public b_3 c(int iconRes) {
            this.icon = iconRes;
            return this;
        }

        /** Background colour. */
        public b_3 a(int color) {
            this.backgroundColor = color;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
