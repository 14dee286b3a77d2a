package app.target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import image.cache.DownloadRequest;
import image.cache.DrawableRes;

import app.drawable.MatrixDrawable;
import app.target.transition.CrossFadeDrawable;
import app.target.factory.TransitionFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The class responsible for displaying content in a view after it has been loaded
 */

public class DrawableDisplayer {
    /**
     * Keyed by class, so there is one factory per class; all of them are applied to every
     * transition.
     */
    protected Map<Class, TransitionFactory> transitionFactories;
    protected DownloadRequest host;

    public DrawableDisplayer(DownloadRequest host) {
        transitionFactories = new HashMap<>();
        this.host = host;
    }

    /**
     * Convert a drawable instance into a bitmap
     *
     * @param drawable the instance to convert
     * @param view optional, if passed tries to use the width & height of it
     * @return created bitmap
     */
    protected Bitmap toBitmap(Drawable drawable, View view) {
        final Bitmap bitmap;
        // A bitmap drawable hands back its own bitmap without drawing, so the bitmap is shared
        // rather than copied.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else if (drawable.getIntrinsicWidth() >= 1 && drawable.getIntrinsicHeight() >= 1) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else if (null != view && view.getLayoutParams() != null && view.getLayoutParams().width >= 1 && view.getLayoutParams().height >= 1) {
            bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        } else {
            // Bounds with zero width or height produce a 1x1 bitmap.
            if ((drawable.getBounds().right - drawable.getBounds().left) < 1 || (drawable.getBounds().bottom - drawable.getBounds().top) < 1) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getBounds().right - drawable.getBounds().left, drawable.getBounds().bottom - drawable.getBounds().top, Bitmap.Config.ARGB_8888);
            }
        }
        Canvas canvas = new Canvas(bitmap);
        // This resets the drawable's bounds to the bitmap size, and they stay that way after the
        // call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Get the drawable currently being displayed
     *
     * @param bitmap Bitmap of the new drawable
     * @return the drawable displayed
     */
    protected Drawable resolveCurrentDrawable(Bitmap bitmap) {
        Drawable current;
        // determine from which the previous image may be converted -> local datasource
        if (host.isBackgroundTarget()) {
            current = host.getView().getBackground();
        } else {
            current = ((ImageView) host.getView()).getDrawable();
        }
        // no previous value available -> use default placeholder for animation
        if (null == current) {
            // An empty view fades in from the default placeholder.
            current = ContextCompat.getDrawable(host.getContext(), DrawableRes.ail__default_image_placeholder);
        }
        // if the previous drawable is a crossFade instance, the previous image may be the end value of a previous animation
        else if (current instanceof CrossFadeDrawable) {
            CrossFadeDrawable oldTransition = (CrossFadeDrawable) current;
            // An earlier transition is unwrapped only when it ended on a matrix drawable, so the
            // fade starts from that drawable instead of nesting transitions.
            if (oldTransition.getEndDrawable() instanceof MatrixDrawable) {
                current = oldTransition.getEndDrawable();
            }
        }
        return current;
    }

    protected void setDrawable(Drawable drawable) {
        // setBackground exists from API 16; older versions need the earlier call.
        if (Build.VERSION.SDK_INT < 16) {
            host.getView().setBackgroundDrawable(drawable);
        } else {
            host.getView().setBackground(drawable);
        }
    }

    protected void postTransition(CrossFadeDrawable transition) {
        // Posted so the view is changed from its own message queue, whatever thread display runs
        // on.
        host.getView().post(new Runnable() {
            @Override
            public void run() {
                if (host.isBackgroundTarget()) {
                    setDrawable(transition);
                } else {
                    ((ImageView) host.getView()).setImageDrawable(transition);
                }
                // Started only after the transition is set on the view.
                transition.start(host.getContext());
            }
        });
    }

    protected void postDrawable(Drawable drawable) {
        host.getView().post(new Runnable() {
            @Override
            public void run() {
                if (host.isBackgroundTarget()) {
                    setDrawable(drawable);
                } else {
                    ((ImageView) host.getView()).setImageDrawable(drawable);
                }
            }
        });
    }

    public void display(Drawable drawable) {
        // Without transition factories the drawable is shown directly, with no bitmap conversion.
        if (transitionFactories.size() < 1) {
            postDrawable(drawable);
        } else {
            Bitmap bitmap = toBitmap(drawable, host.getView());
            // Stays null when transitions are disabled, so the fade has no start image.
            Drawable previous = null;

            // if the previous drawable is not used for animation, we won't need it
            if (host.isTransitionEnabled()) {
                previous = resolveCurrentDrawable(bitmap);
            }

            CrossFadeDrawable transition = new CrossFadeDrawable(host.getContext(), previous, drawable, bitmap);

            // the matrix used for the initial loading drawable may differ from the one used when completed loading, so pin the previous drawable to the matrix it last used
            if (previous != null) {
                // Pinning copies nothing: the drawable's own matrix object becomes its custom
                // matrix, so each draw keeps applying the last matrix it stored.
                if (!host.isBackgroundTarget() && previous instanceof CrossFadeDrawable) {
                    CrossFadeDrawable previousTransition = (CrossFadeDrawable) previous;
                    previousTransition.setMatrix(previousTransition.getMatrix());
                } else if (previous instanceof MatrixDrawable) {
                    MatrixDrawable previousMatrixDrawable = (MatrixDrawable) previous;
                    previousMatrixDrawable.setMatrix(previousMatrixDrawable.getMatrix());
                }
            }
            // Factories run in map iteration order, which a HashMap does not fix.
            for (TransitionFactory factory : transitionFactories.values()) {
                transition.applyTransition(factory);
            }
            // All setup finishes before posting, so the view never receives a partly configured
            // transition.
            postTransition(transition);
        }
    }
}
