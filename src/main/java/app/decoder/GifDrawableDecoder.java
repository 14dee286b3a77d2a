package app.decoder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import image.cache.DownloadRequest;

import app.transform.Transformation;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.List;

public class GifDrawableDecoder extends FileDecoder {

    @Override
    public Drawable decode(DownloadRequest request, List<Transformation<Bitmap>> transformations) {
        // GIF requests keep the raw file so the animation plays; transformations are never applied
        // to them and nothing is written to the cache file.
        switch (request.getType()) {
            case GIF:
                // A file that can't be read as a GIF gives null, as a missing file does below.
                try {
                    return new GifDrawable(request.getFile());
                } catch (IOException e) {
                    return null;
                }
            default:
                // Every other type goes through the shared bitmap path.
                return decodeFromFile(request, request.getFile(), transformations);
        }
    }
}
