/*
 * Stand-in for the file picker library (obfuscated as c.f.a.j_2 with builder j_2.d_2 and the
 * listeners f_2, g_2 and h_2): a dialog over the external storage. A folder opens; a file is picked
 * at once in single mode, and is checked in multiple mode, where the select button hands on every
 * checked file, or a lone checked file as a single pick.
 */
package c.f.a;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class j_2 {
    /** Cancelled. */
    public interface f_2 {
        void a();
    }

    /** Several files picked. */
    public interface g_2 {
        void a(ArrayList<String> absolutePaths);
    }

    /** One file picked. */
    public interface h_2 {
        void a(String absolutePath);
    }

    private final d_2 builder;
    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private final ArrayList<String> checked = new ArrayList<>();
    private File folder = root;
    private AlertDialog dialog;
    private ArrayAdapter<File> adapter;
    private f_2 cancelListener;
    private g_2 multipleListener;
    private h_2 singleListener;

    private j_2(d_2 builder) {
        this.builder = builder;
    }

    public void a(f_2 listener) {
        cancelListener = listener;
    }

    public void a(h_2 listener) {
        singleListener = listener;
    }

    public void a(g_2 listener) {
        multipleListener = listener;
    }

    /** Shows the picker at the root of the external storage. */
    public void a() {
        final Activity activity = builder.activity;
        final int row = builder.single ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice;
        adapter = new ArrayAdapter<File>(activity, row, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                if (position == 0 && !folder.equals(root))
                    view.setText("..");
                else
                    view.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
                if (view instanceof CheckedTextView)
                    ((CheckedTextView) view).setChecked(checked.contains(file.getAbsolutePath()));
                return view;
            }
        };
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else if (builder.single) {
                    dialog.dismiss();
                    singleListener.a(file.getAbsolutePath());
                } else {
                    if (!checked.remove(file.getAbsolutePath()))
                        checked.add(file.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setView(list)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancelListener.a();
                    }
                })
                .setNegativeButton(builder.labels.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancelListener.a();
                    }
                });
        if (!builder.single)
            dialogBuilder.setPositiveButton(builder.labels.select, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (checked.size() == 1)
                        singleListener.a(checked.get(0));
                    else
                        multipleListener.a(new ArrayList<>(checked));
                }
            });
        dialog = dialogBuilder.create();
        open(root);
        dialog.show();
    }

    /** Lists a folder: its parent first (below the root), then its folders, then its files. */
    private void open(File dir) {
        folder = dir;
        entries.clear();
        if (!dir.equals(root))
            entries.add(dir.getParentFile());
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files)
                if (file.isDirectory())
                    entries.add(file);
            for (File file : files)
                if (file.isFile())
                    entries.add(file);
        }
        dialog.setTitle(dir.equals(root) ? builder.labels.storage : dir.getName());
        adapter.notifyDataSetChanged();
    }

    public static class d_2 {
        Activity activity;
        a_2 labels = new a_2();
        boolean single;

        public d_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** Single selection: a picked file is handed on at once. */
        public d_2 b() {
            single = true;
            return this;
        }

        public d_2 a(a_2 labels) {
            this.labels = labels;
            return this;
        }

        /** The dialog here belongs to the activity, so the fragment manager is not used. */
        public d_2 a(FragmentManager manager) {
            return this;
        }

        /** Only files are picked here, whatever the type. */
        public d_2 a(String type) {
            return this;
        }

        /** Memory bar: not shown by this stand-in. */
        public d_2 b(boolean memoryBar) {
            return this;
        }

        /** Custom paths: this stand-in always starts at the root of the external storage. */
        public d_2 a(boolean customPath) {
            return this;
        }

        /** Scale of the memory bar: not shown by this stand-in. */
        public d_2 a(float scale) {
            return this;
        }

        public j_2 a() {
            return new j_2(this);
        }
    }
}
