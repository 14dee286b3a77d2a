package app.decoder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import image.cache.DownloadRequest;
import image.cache.BitmapUtils;

import app.transform.Transformation;

import java.io.File;
import java.util.List;

public abstract class FileDecoder extends BaseDecoder {

    /**
     * Decode file
     *
     * @param request        the request from which the file is decoded
     * @param tempFile       the file containing the content to decode
     * @param transformation transformation to apply to the bitmap
     * @return the decoded drawable
     */
    protected Drawable decodeFromFile(DownloadRequest request, File tempFile, List<Transformation<Bitmap>> transformation) {
        int size = request.getSampleSize();
        File cache = request.getCacheFile();
        Drawable res;
        // An existing cache file is reused as it is, because it is only written after
        // transformations have run.
        if (!cache.exists()) {
            if (tempFile.exists()) {
                // The sample size is applied at decode time, before any transformation.
                res = transformAndSave(request.getContext(), BitmapUtils.decodeFile(tempFile, size), cache, transformation);
            } else {
                // With neither a cache file nor a downloaded file there is nothing to decode, so
                // callers get null.
                res = null;
            }
        } else {
            res = createBitmapDrawable(request.getContext(), cache, size);
        }
        return res;
    }

}
