package app.decoder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import image.cache.DownloadRequest;

import app.transform.Transformation;

import pl.droidsonroids.gif.GifDrawable;

import java.util.List;

public class GifDrawableDecoder extends FileDecoder {

    @Override
    public Drawable decode(DownloadRequest request, List<Transformation<Bitmap>> transformations) {
        // GIF requests keep the raw file so the animation plays; transformations are never applied
        // to them and nothing is written to the cache file.
        switch (request.getType()) {
            case GIF:
                return new GifDrawable(request.getFile());
            default:
                // Every other type goes through the shared bitmap path.
                return decodeFromFile(request, request.getFile(), transformations);
        }
    }
}
