/*
 * Backs the catalogue list with one list that the base ArrayAdapter also holds, so sorting or
 * replacing its contents through getItems or setItems changes the rows once notifyDataSetChanged
 * is called. Previews are kept in a map keyed by image URL and looked up for each row while it is
 * bound.
 */
package zenrivan.amazfit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenrivan.amazfit.watchfaces.R;

/**
 * The catalogue's rows: each face's preview and install count.
 */
public class WatchFaceAdapter extends ArrayAdapter<WatchFaceInfo> {
    /**
     * The same instance is passed to super, so changes made through getItems reach the adapter.
     */
    private final List<WatchFaceInfo> items;
    private final Map<String, Bitmap> previews = new HashMap<>();

    WatchFaceAdapter(Context context) {
        this(context, new ArrayList<WatchFaceInfo>());
    }

    private WatchFaceAdapter(Context context, List<WatchFaceInfo> items) {
        super(context, R.layout.riga_wf, items);
        this.items = items;
    }

    public List<WatchFaceInfo> getItems() {
        return items;
    }

    void setItems(List<WatchFaceInfo> faces, Map<String, Bitmap> images) {
        items.clear();
        items.addAll(faces);
        // Previews are added and never removed, so bitmaps from the other catalogue stay. The URL
        // keys differ ("png/" against "cor/png/"), so the two catalogues do not clash.
        previews.putAll(images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.riga_wf, parent, false);
        // A preview that is absent or null leaves the image empty; the count is formatted into the
        // installazioni string.
        WatchFaceInfo face = getItem(position);
        ((ImageView) row.findViewById(R.id.anteprima_wf)).setImageBitmap(previews.get(face.getImageUrl()));
        ((TextView) row.findViewById(R.id.installazioni_wf)).setText(
                getContext().getString(R.string.installazioni, face.getCount()));
        return row;
    }
}
