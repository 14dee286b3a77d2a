/*
 * Supplies a new CircularProgressDrawable spinner on each call, built from the context's Resources
 * with the default tint.
 */
package app.drawable.placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawable.CircularProgressDrawable;

public class LoadingPlaceholder implements PlaceholderProvider {

    @Override
    public Drawable createPlaceholder(Context context) {
        return new CircularProgressDrawable(context.getResources());
    }
}
