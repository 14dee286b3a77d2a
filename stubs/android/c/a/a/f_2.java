/*
 * Stand-in for the dialog library's dialog and its builder (obfuscated as c.a.a.f_2, f_2.d_2 and
 * f_2.m_2). It hands on to androidx AlertDialog. The views are built with the dialog (Dialog.create(),
 * API 21), so the action buttons and the custom view can be reached before show().
 */
package c.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class f_2 {
    /** Called when an action button is pressed; the dialog is dismissed afterwards. */
    public interface m_2 {
        void a(f_2 dialog, b_2 which);
    }

    private final AlertDialog dialog;
    private final View customView;

    private f_2(final d_2 b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(b.context);
        if (b.title != null || b.icon != 0) {
            // The icon stands above the title, so it shows even when the title is empty.
            TextView title = new TextView(b.context);
            int padding = (int) (16 * b.context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, 0);
            title.setTextSize(20);
            title.setText(b.title);
            title.setCompoundDrawablesWithIntrinsicBounds(0, b.icon, 0, 0);
            if (b.titleGravity != null)
                title.setGravity(b.titleGravity.gravity);
            builder.setCustomTitle(title);
        }
        builder.setMessage(b.content);
        customView = b.customView;
        if (customView != null) {
            View content = customView;
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(b.context);
                scroll.addView(customView);
                content = scroll;
            }
            builder.setView(content);
        }
        if (b.positiveText != null)
            builder.setPositiveButton(b.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (b.positiveCallback != null)
                        b.positiveCallback.a(f_2.this, b_2.POSITIVE);
                }
            });
        if (b.negativeText != null)
            builder.setNegativeButton(b.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (b.negativeCallback != null)
                        b.negativeCallback.a(f_2.this, b_2.NEGATIVE);
                }
            });
        if (b.adapter != null)
            builder.setAdapter(b.adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    b.adapter.select(f_2.this, which);
                }
            });
        dialog = builder.create();
        dialog.create();
        if (b.contentGravity != null && b.content != null)
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(b.contentGravity.gravity);
    }

    /** The button of the given action, or null when the dialog has none. */
    public View a(b_2 which) {
        return dialog.getButton(which == b_2.POSITIVE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

    /** The custom view given to the builder. */
    public View l() {
        return customView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class d_2 {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        View customView;
        boolean wrapInScrollView;
        int icon;
        e_2 titleGravity;
        e_2 contentGravity;
        m_2 positiveCallback;
        m_2 negativeCallback;
        c.a.a.r.a_2 adapter;

        public d_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public d_2 j(int titleRes) {
            return e(context.getString(titleRes));
        }

        /** Title. */
        public d_2 e(String title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public d_2 b(int contentRes) {
            return a(context.getString(contentRes));
        }

        /** Message. */
        public d_2 a(String content) {
            this.content = content;
            return this;
        }

        /** Custom view inflated from a layout. */
        public d_2 b(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** Positive button text. */
        public d_2 i(int textRes) {
            return d(context.getString(textRes));
        }

        /** Positive button text. */
        public d_2 d(String text) {
            this.positiveText = text;
            return this;
        }

        /** Negative button text. */
        public d_2 f(int textRes) {
            return b(context.getString(textRes));
        }

        /** Negative button text. */
        public d_2 b(String text) {
            this.negativeText = text;
            return this;
        }

        /** Positive callback. */
        public d_2 c(m_2 callback) {
            this.positiveCallback = callback;
            return this;
        }

        /** Negative callback. */
        public d_2 a(m_2 callback) {
            this.negativeCallback = callback;
            return this;
        }

        /** Icon. */
        public d_2 c(int iconRes) {
            this.icon = iconRes;
            return this;
        }

        /** Title gravity. */
        public d_2 a(e_2 gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /** Message gravity. */
        public d_2 b(e_2 gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /** List of items; the list always lays out vertically, so the layout manager is not used. */
        public d_2 a(c.a.a.r.a_2 adapter, Object layoutManager) {
            this.adapter = adapter;
            return this;
        }

        /** Builds the dialog. */
        public f_2 a() {
            return new f_2(this);
        }

        /** Builds and shows the dialog. */
        public f_2 e() {
            f_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
