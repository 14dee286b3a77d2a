/*
 * Stand-in for the image dialog library (obfuscated as c.c.a.c_2 with builder c_2.b_2): an image
 * over a title and a message, with two coloured buttons. It hands on to androidx AlertDialog.
 */
package c.c.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public static class b_2 {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String positiveColor;
        private String negativeText;
        private String negativeColor;
        private int image;
        private boolean cancellable;
        private d_2 positiveListener;
        private d_2 negativeListener;

        public b_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public b_2 f(String title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public b_2 a(String message) {
            this.message = message;
            return this;
        }

        /** Positive button text. */
        public b_2 e(String text) {
            this.positiveText = text;
            return this;
        }

        /** Positive button colour, "#rrggbb". */
        public b_2 d(String color) {
            this.positiveColor = color;
            return this;
        }

        /** Negative button text. */
        public b_2 c(String text) {
            this.negativeText = text;
            return this;
        }

        /** Negative button colour, "#rrggbb". */
        public b_2 b(String color) {
            this.negativeColor = color;
            return this;
        }

        /** Image shown above the title. */
        public b_2 a(int imageRes) {
            this.image = imageRes;
            return this;
        }

        public b_2 a(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public b_2 b(d_2 listener) {
            this.positiveListener = listener;
            return this;
        }

        public b_2 a(d_2 listener) {
            this.negativeListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public void a() {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(imageView)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            positiveListener.a();
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            negativeListener.a();
                        }
                    })
                    .show();
            paint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
            paint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
        }

        /** Colours a button, with white text on a dark colour and black text on a light one. */
        private static void paint(Button button, String color) {
            int background = Color.parseColor(color);
            button.setBackgroundColor(background);
            int light = Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114;
            button.setTextColor(light < 128000 ? Color.WHITE : Color.BLACK);
        }
    }
}
