package app.drawable.placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Each call creates the drawable a view shows in place of a loaded image.
 */
public interface PlaceholderProvider {

    /**
     * Create a placeholder drawable.
     *
     * @param context view context
     * @return placeholder drawable
     */
    Drawable createPlaceholder(Context context);
}
