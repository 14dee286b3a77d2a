package app.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import image.cache.DownloadRequest;
import image.cache.BitmapUtils;

import app.transform.Transformation;

import java.io.File;
import java.util.List;

/**
 * Shared decoding steps; subclasses choose the source for each request type.
 */
public abstract class BaseDecoder {
    public abstract Drawable decode(DownloadRequest host, List<Transformation<Bitmap>> transform);

    /**
     * Will run transformation on image if required
     *
     * @param context
     * @param source
     * @param transform
     * @return transformed image or null on error
     */
    protected Bitmap applyTransforms(Context context, Bitmap source, List<Transformation<Bitmap>> transform) {
        // An empty list or a null source returns the source unchanged.
        if (transform.size() > 0 && source != null) {
            // Any failure in any transformation, even an Error, turns the whole result into null
            // rather than returning a partly transformed bitmap.
            try {
                for (Transformation<Bitmap> trans : transform) {
                    // Each transformation receives the previous one's output, so the order of the
                    // list matters.
                    source = trans.transform(source);
                }
            } catch (Throwable e) {
                BitmapUtils.logError(context, e);
                source = null;
            }
        }
        return source;
    }

    /**
     * Load a bitmap from local storage
     *
     * @param file       path to load from
     * @param sampleSize number of times the image should be scaled down
     * @return the loaded bitmap
     */
    protected Bitmap loadBitmap(File file, int sampleSize) {
        return BitmapUtils.decodeFile(file, sampleSize);
    }

    /**
     * Load image from local storage and shrink it if required
     *
     * @param context       Context used for applying resources
     * @param imageFileName path of file to load
     * @param sampleSize    how many smaller the bitmap should be (1 = same size, 2 = half size)
     * @return image from local storage
     */
    protected BitmapDrawable createBitmapDrawable(Context context, File imageFileName, int sampleSize) {
        return new BitmapDrawable(context.getResources(), loadBitmap(imageFileName, sampleSize));
    }

    /**
     * Applies transformations on the bitmap and saves the result if any were applied
     *
     * @param context        calling context
     * @param bitmap         the bitmap to transform
     * @param tempFile       The file to where the transformed image is saved
     * @param transformation list of transformation to apply
     * @return the drawable
     */

    protected Drawable transformAndSave(Context context, Bitmap bitmap, File tempFile, List<Transformation<Bitmap>> transformation) {
        // run image transformation on it
        bitmap = applyTransforms(context, bitmap, transformation);
        // if it has transformed -> save image and return it
        if (bitmap != null && transformation.size() > 0) {
            // Only transformed bitmaps are written, so the cache file exists only when
            // transformations ran; untransformed images are decoded again from the temp file.
            BitmapUtils.saveBitmap(context, tempFile, bitmap);
        }
        // A null bitmap still yields a BitmapDrawable, so this never returns null.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
