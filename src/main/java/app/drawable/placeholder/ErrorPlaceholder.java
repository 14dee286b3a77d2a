/*
 * Supplies the error stub drawable, loaded from resources through ContextCompat with the given
 * context, as a PlaceholderProvider.
 */
package app.drawable.placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import image.cache.DrawableRes;

public class ErrorPlaceholder implements PlaceholderProvider {

    @Override
    public Drawable createPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, DrawableRes.ail__image_loader_stub_error);
    }
}
