/*
 * Stand-in for the dialog library's simple list adapter (obfuscated as c.a.a.r.a_2 and its
 * callback a_2.a_3): rows of icon and text; a picked row is handed to the callback.
 */
package c.a.a.r;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import c.a.a.f_2;

public class a_2 extends BaseAdapter {
    /** Called with the dialog, the row's position and its item. */
    public interface a_3 {
        void a(f_2 dialog, int index, b_2 item);
    }

    private final a_3 callback;
    private final List<b_2> items = new ArrayList<>();

    public a_2(a_3 callback) {
        this.callback = callback;
    }

    /** Adds a row. */
    public void a(b_2 item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Hands the row at index to the callback. */
    public void select(f_2 dialog, int index) {
        callback.a(dialog, index, items.get(index));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public b_2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        b_2 item = getItem(position);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        row.setTextSize(16);
        row.setText(item.content);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        row.setBackgroundColor(item.backgroundColor);
        return row;
    }
}
