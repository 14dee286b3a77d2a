/*
 * Supplies the default image placeholder by loading a drawable resource through ContextCompat with
 * the given context, as a PlaceholderProvider.
 */
package app.drawable.placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import image.cache.DrawableRes;

public class DefaultPlaceholder implements PlaceholderProvider {

    @Override
    public Drawable createPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, DrawableRes.ail__default_image_placeholder);
    }
}
