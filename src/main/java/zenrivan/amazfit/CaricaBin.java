/*
 * Copies watch-face files that the user picks into the external-storage folders of one of two
 * companion apps, then offers to open that app. onCreate reads two flags from the intent extras
 * and uses AppChecker and the installed launch intents to set finalAmazfit, which chooses the
 * target package. It then builds filePicker with one of two callback sets. With binBipNew and a
 * health mode of 1, it takes a .bin plus a PNG or GIF, overwrites the start of the .bin with fixed
 * bytes, skips it if an identical .bin is already stored, and stores both files under fresh random
 * names. Otherwise it takes one .bin and writes it either over the file ids of a face chosen from
 * a 20-row list or over fixed names, with errors reported by toasts.
 */
package zenrivan.amazfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.f.a.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import zenrivan.amazfit.utils.HexUtils;
import zenrivan.amazfit.watchfaces.R;

/**
 * Each import runs through one activity instance: onCreate ends by calling filePicker.a(), and the
 * work continues inside the callbacks registered on filePicker, which read this activity's fields
 * and the final locals captured from onCreate.
 */
public class CaricaBin extends AppCompatActivity {
    /**
     * Created with the activity and configured in onCreate. Both branches set the context,
     * fragment manager, the float 1.5, the options object and the string "file" on it before
     * pickerBuilder.a() produces filePicker.
     */
    private j_2.d_2 pickerBuilder = new j_2.d_2();
    /**
     * Assigned once in onCreate from pickerBuilder.a(). The callbacks attached to it hold all of
     * the import logic.
     */
    private j_2 filePicker;

    /**
     * Row index tapped in the slot list. The row callback writes it before any file is copied, and
     * it is then read for the remote list lookup, the drawable switch and the dialog title. As a
     * field it keeps the last tapped row.
     */
    public int selectedIndex;

    /**
     * Created in onCreate and queried there twice with the application context. getAppChoice feeds
     * the choice of target folders, and getHealthMode gates the two-file flow.
     */
    AppChecker appChecker;

    /**
     * Walks dir recursively and appends every file whose extension is "bin" to fileList.
     * The list is not cleared first, so repeated calls accumulate entries. A missing or unreadable
     * directory makes listFiles return null, and the walk then adds nothing.
     */
    public void collectBinFiles(String dir, List<File> fileList) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // The extension test is case-sensitive, so face.BIN is not collected. isFile is tested
            // first, so a directory named x.bin is walked into rather than added.
            if (file.isFile() && FilenameUtils.getExtension(file.getName()).equals("bin")) {
                fileList.add(file);
            } else if (file.isDirectory()) {
                collectBinFiles(file.getAbsolutePath(), fileList);
            }
        }
    }

    /**
     * Returns the versionCode of the health-app package, or 0 when the lookup throws, for example
     * with NameNotFoundException when the package is not installed. The caller compares the result
     * with 6401, so an uninstalled app always counts as lower.
     */
    public int getHealthAppVersionCode() {
        int version = 0;
        try {
            version = getPackageManager().getPackageInfo("com.xiaomi.hm.health", 0).versionCode;
        }
        catch (Exception e) {

        }

        return version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bin_layout);

        // These two settings are applied before the branch below, so both picker setups share
        // them. Each branch then adds its own settings.
        pickerBuilder.b(false);
        pickerBuilder.a(true);

        // Defaults used when the intent has no extras: binBip true and binBipNew false. That
        // combination leads to the single-file flow with the slot list.
        boolean binBip = true;
        boolean binBipNew = false;

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // When extras are present, both keys are read and cast straight to boolean, so a
            // caller that passes extras must supply both values.
            binBip = (boolean) bundle.get("binBip");
            binBipNew = (boolean) bundle.get("binBipNew");
        }

        // Anonymous callbacks can capture only effectively final locals. binBip is reassigned
        // above, so it is copied here, and finalAmazfit below exists for the same reason.
        final boolean finalBinBip = binBip;

        c.f.a.a_2 options = new c.f.a.a_2();
        //imposto il testo per i bottoni
        options.b(getString(R.string.create));
        options.c(getString(R.string.storage));
        options.a(getString(R.string.cancel));
        options.e(getString(R.string.select));
        options.d(getString(R.string.drive));

        boolean amazfit = false;
        // Read once up front. Only the two-file branch uses it, in the version check.
        int healthVersion = getHealthAppVersionCode();

        appChecker = new AppChecker();

        // These two values steer the rest of onCreate. appChosen feeds the choice of target
        // folders, and oldHealth, together with binBipNew, picks the picker flow.
        int appChosen = appChecker.getAppChoice(getApplicationContext());
        int oldHealth = appChecker.getHealthMode(getApplicationContext());

        // Decides the amazfit flag. When a choice is stored (anything but -1), a value of 1 leaves
        // it false. Any other value sets it only when the watch-manager package has a launch
        // intent. Without a stored choice, it is set only when the health-app package has no
        // launch intent and the watch-manager package has one, so with both apps installed the
        // health-app folders are used.
        if (appChosen != -1) {
            if (appChosen == 1)
                getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
            else {
                if (getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null)
                    amazfit = true;
            }
        }
        else {
            if (getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health") == null && getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null)
                amazfit = true;
        }

        // Selects which package's Android/data folders the callbacks write to and which app their
        // dialogs open. The fixed-name copies in the single-file flow are the exception: they
        // always use the health-app folders.
        final boolean finalAmazfit = amazfit;

        // Two-file flow, taken only when the caller set binBipNew and getHealthMode returned 1.
        // Every other combination falls through to the single-file flow in the else branch.
        if (binBipNew && oldHealth == 1) {

            // The version check applies only when the health-app folders are the target. With
            // amazfit set, any health-app version passes, including 0 for an uninstalled app.
            if ((healthVersion < 6401) && !amazfit) {
                finish();
                Toast.makeText(CaricaBin.this, getString(R.string.versioneMifitErrata), Toast.LENGTH_LONG).show();
                return;
            }

            // The builder calls here match the else branch, except that this branch does not call
            // pickerBuilder.b().
            pickerBuilder.a(this);
            pickerBuilder.a(getFragmentManager());
            pickerBuilder.a(1.5f);
            pickerBuilder.a(options);
            pickerBuilder.a("file");

            filePicker = pickerBuilder.a();

            // Registered with the same body in both branches: the j_2.f_2 callback only ends the
            // activity.
            filePicker.a(new j_2.f_2() {
                @Override
                public void a() {
                    finish();
                }
            });

            // In this branch the single-path j_2.h_2 callback treats any call as a wrong pick,
            // because the flow needs one .bin and one image. It ends the activity with the
            // file-count message.
            filePicker.a(new j_2.h_2() {

                @Override
                public void a(String absolutePath) {
                    finish();
                    Toast.makeText(CaricaBin.this, getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                }
            });

            // The list callback runs the whole two-file import in order. It classifies the two
            // paths, overwrites the .bin header and skips duplicates. It then copies both files
            // into a new random folder with an infos.xml and shows the instruction dialog.
            filePicker.a(new j_2.g_2() {

                @Override
                public void a(ArrayList<String> absolutePaths) {
                    String[] separated;
                    // Exactly two paths are required. Unlike the other rejections in this
                    // callback, this one returns without finish, so the activity stays open.
                    if (absolutePaths.size() != 2) {
                        Toast.makeText(CaricaBin.this, getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                        return;
                    }

                    boolean binFile = false;
                    boolean imageFile = false;
                    int binIndex = -1;
                    int imageIndex = -1;
                    String uno, due;
                    uno = absolutePaths.get(0);
                    due = absolutePaths.get(1);

                    // The regex escapes the dot, and only the last piece is checked, ignoring
                    // case. For example, /sdcard/face.v2.BIN splits into three pieces whose last
                    // is BIN, so binIndex becomes 0. A name with no dot gives a single piece, the
                    // whole path, which matches neither kind and leaves both flags as they were.
                    separated = uno.split("\\.");

                    // Only PNG and GIF count as images. Any other extension on the first pick
                    // leaves binFile and imageFile false.
                    if (separated[separated.length - 1].toUpperCase().equals("BIN")) {
                        binFile = true;
                        binIndex = 0;
                    }
                    else if (separated[separated.length - 1].toUpperCase().equals("PNG") ||
                            separated[separated.length - 1].toUpperCase().equals("GIF")) {
                        imageFile = true;
                        imageIndex = 0;
                    }

                    separated = due.split("\\.");

                    // If both picks are .bin, binIndex ends as 1 and imageFile stays false, so the
                    // check below rejects the pair. Two images are rejected the same way.
                    if (separated[separated.length - 1].toUpperCase().equals("BIN")) {
                        binFile = true;
                        binIndex = 1;
                    }
                    else if (separated[separated.length - 1].toUpperCase().equals("PNG") ||
                            separated[separated.length - 1].toUpperCase().equals("GIF")) {
                        imageFile = true;
                        imageIndex = 1;
                    }

                    // Each pick sets at most one flag, so passing this check means one pick is the
                    // .bin and the other is the image. binIndex and imageIndex are then 0 and 1 in
                    // some order, and neither is still -1.
                    if (!(binFile && imageFile)) {
                        finish();
                        Toast.makeText(CaricaBin.this, getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                        return;
                    }

                    File binF = new File(absolutePaths.get(binIndex));
                    File imageF = new File(absolutePaths.get(imageIndex));

                    // The header is rewritten in place on the user's chosen .bin, before the
                    // duplicate check. The comparison and the copies below therefore see the
                    // rewritten bytes, not the original ones. The rws mode makes each write reach
                    // storage synchronously, together with file metadata.
                    try {

                        RandomAccessFile headerFile = new RandomAccessFile(binF, "rws");
                        byte[] buffer = new byte[32];

                        headerFile.read(buffer);

                        // The buffer is replaced with the bytes of a fixed hex literal. Seeking
                        // back to 0 is needed because the read above moved the file pointer past
                        // the bytes it read.
                        buffer = HexUtils.hexStringToByteArray("484D4449414C00FFFFFFFFFFFFFFFFFF0F00EE0000003960FFFFFFFFFFFFFFFF");
                        headerFile.seek(0);
                        headerFile.write(buffer);
                        headerFile.close();
                    } catch (IOException e) {
                        // An IOException from opening, reading or writing the .bin ends the import
                        // before anything is copied.
                        finish();
                        Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                        return;
                    }

                    boolean alreadyPresent = false;

                    // Duplicate detection: every .bin already stored under the target package's
                    // watch_skin_local, including files in per-import subfolders, is compared byte
                    // for byte with the rewritten file.
                    List<File> binFiles = new ArrayList<File>();
                    File watchFaceDir;

                    if (finalAmazfit)
                        watchFaceDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local");
                    else
                        watchFaceDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local");
                    collectBinFiles(watchFaceDir.getPath(), binFiles);

                    for (File name : binFiles) {

                        try {
                            // FileUtils.contentEquals compares the full contents, so a match means
                            // an identical file whatever its name. A failed comparison shows a
                            // toast, but the loop goes on to the next file.
                            if (FileUtils.contentEquals(name, binF)) {
                                alreadyPresent = true;
                                break;
                            }
                        } catch (IOException e) {
                            Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                        }
                    }

                    // An identical file is already stored, so the activity closes without copying
                    // and without a message. By this point the header of the picked file has
                    // already been rewritten.
                    if (alreadyPresent) {
                        finish();
                        return;
                    }

                    // Three independent random UUIDs. fold names a fresh subfolder of
                    // watch_skin_local, and the other two name the copied files, so a new import
                    // never overwrites an earlier one. The result looks like
                    // watch_skin_local/<fold>/<binName>.bin next to <imageName>.png.
                    UUID fold = UUID.randomUUID();
                    UUID binName = UUID.randomUUID();
                    UUID imageName = UUID.randomUUID();

                    // A failure in this block shows a toast and ends the import before the
                    // dialog below.
                    try {
                        // FileUtils.copyFile creates missing parent directories, so the first copy
                        // also creates the fold folder that the second copy and infos.xml rely on.
                        // The image is stored under a .png name whether the pick was PNG or GIF.
                        if (finalAmazfit) {
                            FileUtils.copyFile(binF, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + fold + "/" + binName + ".bin"));
                            FileUtils.copyFile(imageF, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + fold + "/" + imageName + ".png"));
                        }
                        else {
                            FileUtils.copyFile(binF, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + fold + "/" + binName + ".bin"));
                            FileUtils.copyFile(imageF, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + fold + "/" + imageName + ".png"));
                        }

                        File infosXmlFile;

                        // infos.xml goes into the same fold folder as the two copies, and is built
                        // from the same finalAmazfit test.
                        if (finalAmazfit)
                            infosXmlFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + fold + "/" + "infos.xml");
                        else
                            infosXmlFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + fold + "/" + "infos.xml");

                        // A failure while writing infos.xml is only logged. The import still goes
                        // on to the dialog below. The writer uses the platform default charset.
                        try {
                            infosXmlFile.createNewFile();
                            FileOutputStream fout =new FileOutputStream(infosXmlFile);
                            OutputStreamWriter myOutWriter = new OutputStreamWriter(fout);
                            // The info payload is a fixed literal. The same string is written twice
                            // in the replace-list flow below, so all three must be kept identical.
                            myOutWriter.append("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><watch_skin_info><info>{\"O00000oO\":\"DT\",\"O00000oo\":0,\"O0000O0o\":-1,\"O0000OOo\":0,\"O0000Oo\":false}</info></watch_skin_info>");
                            // Closing the writer first pushes its buffered XML into fout. Closing
                            // fout alone would not flush the writer's own buffer.
                            myOutWriter.close();
                            fout.flush();
                            fout.close();
                        } catch (IOException e) {
                            Log.e("Exception", "File write failed: " + e.toString());
                        }
                    } catch (IOException e) {
                        // Only a failed copy of the .bin or the image lands here. The activity
                        // ends with the connection-error message, and any file already copied
                        // stays.
                        finish();
                        Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                        return;
                    }

                    String noApp, open, help, packageSearch;

                    // The strings and package for the dialog follow the same finalAmazfit flag as
                    // the target folder, so the button opens the app whose folder was just
                    // written. Each is assigned once in each branch, so all stay effectively final
                    // and the callbacks below can capture them.
                    if (finalAmazfit) {
                        noApp = getString(R.string.noAMAZFIT);
                        open = getString(R.string.apriAMAZFIT);
                        help = getString(R.string.aiuto_2_AMA);
                        packageSearch = "com.huami.watch.hmwatchmanager";
                    }
                    else {
                        noApp = getString(R.string.noMIFIT);
                        open = getString(R.string.apriMIFIT);
                        help = getString(R.string.aiuto_2);
                        packageSearch = "com.xiaomi.hm.health";
                    }

                    c.a.a.f_2.d_2 instructions =
                            new c.a.a.f_2.d_2(CaricaBin.this);
                    // The callback passed to instructions.c looks up the launch intent at click
                    // time. If the app is gone by then, the noApp toast is shown instead. Either
                    // way the activity finishes.
                    instructions.c(new c.a.a.f_2.m_2() {
                        @Override
                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                            Intent intent = getPackageManager().getLaunchIntentForPackage(packageSearch);
                            if (intent == null) {
                                Toast.makeText(CaricaBin.this, noApp, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });

                    // The callback passed to instructions.a only ends the activity.
                    instructions.a(new c.a.a.f_2.m_2() {
                        @Override
                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                            finish();
                        }
                    });
                    instructions.a(c.a.a.e_2.CENTER);
                    instructions.e("");
                    instructions.a(help);
                    instructions.d(open);
                    instructions.b(getString(R.string.cancel));
                    instructions.c(R.drawable.nuove_istruzioni);
                    instructions.b(c.a.a.e_2.CENTER);

                    // Called with no arguments, after every setter above, including the
                    // nuove_istruzioni drawable and the help text chosen for the target app.
                    instructions.e();
                }
            });
        }
        else {
            pickerBuilder.a(this);
            pickerBuilder.a(getFragmentManager());
            pickerBuilder.a(1.5f);
            pickerBuilder.b();
            pickerBuilder.a(options);
            pickerBuilder.a("file");

            filePicker = pickerBuilder.a();
            filePicker.a(new j_2.f_2() {
                @Override
                public void a() {
                    finish();
                }
            });

            // Receives one path. Only a name whose last dot-separated piece is exactly lowercase
            // bin is accepted: face.bin passes, while face.BIN or a name with no dot reaches the
            // invalid-file message at the end.
            filePicker.a(new j_2.h_2() {
                @Override
                public void a(String path) {
                    String[] separated = path.split("\\.");

                    if (separated[separated.length - 1].equals("bin")) {

                        // The try covers both sub-flows. In the binBip one it only wraps building
                        // and showing the slot list; the copies there run later inside the row
                        // callback, which has its own catch.
                        try {

                            // With finalBinBip, the user picks which of the 20 listed faces to
                            // overwrite. Without it, the file goes to fixed names under the
                            // health-app folders.
                            if (finalBinBip) {

                                // Runs when a row is tapped. Everything from copying to showing
                                // the instruction dialog happens here, and the slot dialog is
                                // dismissed at the end on success and on failure.
                                c.a.a.r.a_2 slotAdapter = new c.a.a.r.a_2(new c.a.a.r.a_2.a_3() {
                                    @Override
                                    public void a(c.a.a.f_2 dialog, int which, c.a.a.r.b_2 item) {

                                        // The tapped row index is used three ways: to pick the
                                        // entry in MainActivity.remoteWatchFaces, to pick the
                                        // drawable in the switch below, and to pick the dialog
                                        // title. The rows added below must stay in the same
                                        // order as wf1 to wf20 and as the remote list.
                                        selectedIndex = which;
                                        String dest;

                                        try {

                                            // When no list is loaded, or it has no entry for this
                                            // row, dest stays "XXX". That splits into a single id,
                                            // so the copies are written under that name.
                                            dest = "XXX";

                                            if (MainActivity.remoteWatchFaces != null && MainActivity.remoteWatchFaces.size() > selectedIndex)
                                                dest = MainActivity.remoteWatchFaces.get(selectedIndex).getFileIds();

                                            // Example: a remote entry whose ids are a1;b2 gives
                                            // two ids. Each gets a flat copy, watch_skin/a1.bin,
                                            // and a folder copy, watch_skin_local/a1/a1.bin, with
                                            // its own infos.xml.
                                            String[] separated = dest.split(";");

                                            File infosXmlFile;

                                            if (!finalAmazfit) {

                                                // All flat copies are made first, then the per-id
                                                // folders. copyFile creates each id folder, so
                                                // infos.xml can be created there right after. A copy
                                                // failure throws to the outer catch and skips the
                                                // remaining ids, while an infos.xml failure is only
                                                // logged.
                                                for (String fileId : separated) {
                                                    FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin/" + fileId + ".bin"));
                                                }
                                                for (String fileId : separated) {
                                                    FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + fileId + "/" + fileId + ".bin"));
                                                    infosXmlFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + fileId + "/" + "infos.xml");
                                                    try {
                                                        infosXmlFile.createNewFile();
                                                        FileOutputStream fout =new FileOutputStream(infosXmlFile);
                                                        OutputStreamWriter myOutWriter = new OutputStreamWriter(fout);
                                                        myOutWriter.append("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><watch_skin_info><info>{\"O00000oO\":\"DT\",\"O00000oo\":0,\"O0000O0o\":-1,\"O0000OOo\":0,\"O0000Oo\":false}</info></watch_skin_info>");
                                                        myOutWriter.close();
                                                        fout.flush();
                                                        fout.close();
                                                    } catch (IOException e) {
                                                        Log.e("Exception", "File write failed: " + e.toString());
                                                    }
                                                }
                                            } else {
                                                for (String fileId : separated) {
                                                    FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin/" + fileId + ".bin"));
                                                }
                                                for (String fileId : separated) {
                                                    FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + fileId + "/" + fileId + ".bin"));
                                                    infosXmlFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + fileId + "/" + "infos.xml");
                                                    try {
                                                        infosXmlFile.createNewFile();
                                                        FileOutputStream fout =new FileOutputStream(infosXmlFile);
                                                        OutputStreamWriter myOutWriter = new OutputStreamWriter(fout);
                                                        myOutWriter.append("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><watch_skin_info><info>{\"O00000oO\":\"DT\",\"O00000oo\":0,\"O0000O0o\":-1,\"O0000OOo\":0,\"O0000Oo\":false}</info></watch_skin_info>");
                                                        myOutWriter.close();
                                                        fout.flush();
                                                        fout.close();
                                                    } catch (IOException e) {
                                                        Log.e("Exception", "File write failed: " + e.toString());
                                                    }
                                                }
                                            }

                                            // Maps the row index to the same drawable that row
                                            // shows in the list. For an index outside 0 to 19,
                                            // selectedImage stays 0.
                                            int selectedImage = 0;

                                            switch (selectedIndex) {
                                                case 0:
                                                    selectedImage = R.drawable.wf1;
                                                    break;
                                                case 1:
                                                    selectedImage = R.drawable.wf2;
                                                    break;
                                                case 2:
                                                    selectedImage = R.drawable.wf3;
                                                    break;
                                                case 3:
                                                    selectedImage = R.drawable.wf4;
                                                    break;
                                                case 4:
                                                    selectedImage = R.drawable.wf5;
                                                    break;
                                                case 5:
                                                    selectedImage = R.drawable.wf6;
                                                    break;
                                                case 6:
                                                    selectedImage = R.drawable.wf7;
                                                    break;
                                                case 7:
                                                    selectedImage = R.drawable.wf8;
                                                    break;
                                                case 8:
                                                    selectedImage = R.drawable.wf9;
                                                    break;
                                                case 9:
                                                    selectedImage = R.drawable.wf10;
                                                    break;
                                                case 10:
                                                    selectedImage = R.drawable.wf11;
                                                    break;
                                                case 11:
                                                    selectedImage = R.drawable.wf12;
                                                    break;
                                                case 12:
                                                    selectedImage = R.drawable.wf13;
                                                    break;
                                                case 13:
                                                    selectedImage = R.drawable.wf14;
                                                    break;
                                                case 14:
                                                    selectedImage = R.drawable.wf15;
                                                    break;
                                                case 15:
                                                    selectedImage = R.drawable.wf16;
                                                    break;
                                                case 16:
                                                    selectedImage = R.drawable.wf17;
                                                    break;
                                                case 17:
                                                    selectedImage = R.drawable.wf18;
                                                    break;
                                                case 18:
                                                    selectedImage = R.drawable.wf19;
                                                    break;
                                                case 19:
                                                    selectedImage = R.drawable.wf20;
                                                    break;
                                                default:
                                                    break;
                                            }

                                            // As in the two-file flow, the strings and package
                                            // follow finalAmazfit. Here help formats aiuto_2_old
                                            // with the label of the target app.
                                            String noApp, open, help, packageSearch;

                                            if (finalAmazfit) {
                                                packageSearch = "com.huami.watch.hmwatchmanager";
                                                noApp = getString(R.string.noAMAZFIT);
                                                open = getString(R.string.apriAMAZFIT);
                                                help = getString(R.string.aiuto_2_old, "Amazfit");
                                            }
                                            else {
                                                packageSearch = "com.xiaomi.hm.health";
                                                noApp = getString(R.string.noMIFIT);
                                                open = getString(R.string.apriMIFIT);
                                                help = getString(R.string.aiuto_2_old, "MiFit");
                                            }

                                            c.a.a.f_2.d_2 instructions =
                                                    new c.a.a.f_2.d_2(CaricaBin.this);
                                            // Same two buttons as in the two-file dialog: one
                                            // launches packageSearch or shows noApp and then
                                            // finishes, and the other only finishes.
                                            instructions.c(new c.a.a.f_2.m_2() {
                                                @Override
                                                public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                                                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageSearch);
                                                    if (intent == null) {
                                                        Toast.makeText(CaricaBin.this, noApp, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else {
                                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                        startActivity(intent);
                                                    }
                                                    finish();
                                                }
                                            });

                                            instructions.a(new c.a.a.f_2.m_2() {
                                                @Override
                                                public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                                                    finish();
                                                }
                                            });
                                            // The title comes from the same index in
                                            // MainActivity.remoteWatchFaces that supplied the file
                                            // ids. With no entry for this row ("XXX" above) the
                                            // dialog has no title.
                                            if (MainActivity.remoteWatchFaces != null && MainActivity.remoteWatchFaces.size() > selectedIndex)
                                                instructions.e(MainActivity.remoteWatchFaces.get(selectedIndex).getTitle());
                                            // The image is the drawable chosen by the switch
                                            // above. instructions.e() is called only after all
                                            // setters have run.
                                            instructions.a(help);
                                            instructions.d(open);
                                            instructions.b(getString(R.string.cancel));
                                            instructions.c(selectedImage);

                                            instructions.e();
                                        } catch (IOException e) {
                                            // A copy failure dismisses the slot dialog and ends
                                            // the activity. Ids copied before the failure keep
                                            // their files. The return skips the dismiss below,
                                            // since it has already happened here.
                                            dialog.dismiss();
                                            finish();
                                            Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // Reached only after instructions.e() has run without an
                                        // IOException.
                                        dialog.dismiss();
                                    }
                                });

                                //creo le possibili opzioni
                                c.a.a.r.b_2.b_3 wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                // Rows are added in index order 0 to 19, each with its matching wf
                                // drawable. Titles are not unique (Sport appears twice), so only
                                // the row index identifies the face.
                                wf.a("Digit Series 2");
                                wf.c(R.drawable.wf1);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Reverse");
                                wf.c(R.drawable.wf2);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Winter");
                                wf.c(R.drawable.wf3);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Pointer 2");
                                wf.c(R.drawable.wf4);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Digit");
                                wf.c(R.drawable.wf5);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("City_Sydney");
                                wf.c(R.drawable.wf6);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Game");
                                wf.c(R.drawable.wf7);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("City_Peking");
                                wf.c(R.drawable.wf8);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Shade");
                                wf.c(R.drawable.wf9);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Electron");
                                wf.c(R.drawable.wf10);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Cube");
                                wf.c(R.drawable.wf11);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Circle");
                                wf.c(R.drawable.wf12);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Sport");
                                wf.c(R.drawable.wf13);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Card");
                                wf.c(R.drawable.wf14);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Simple Series");
                                wf.c(R.drawable.wf15);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("----");
                                wf.c(R.drawable.wf16);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Sport");
                                wf.c(R.drawable.wf17);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("Color");
                                wf.c(R.drawable.wf18);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("DT");
                                wf.c(R.drawable.wf19);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                wf = new c.a.a.r.b_2.b_3(CaricaBin.this);
                                wf.a("GZ");
                                wf.c(R.drawable.wf20);
                                wf.a(Color.WHITE);
                                slotAdapter.a(wf.a());

                                String title;

                                // The list title is formatted with the label of the target app,
                                // chosen by finalAmazfit.
                                if (finalAmazfit)
                                    title = String.format(getResources().getString(R.string.scegli_wf_da_rimpiazzare), "AmazFit");
                                else
                                    title = String.format(getResources().getString(R.string.scegli_wf_da_rimpiazzare), "MiFit");

                                c.a.a.f_2.d_2 slotBuilder =
                                        new c.a.a.f_2.d_2(CaricaBin.this);
                                // Builds the slot dialog around slotAdapter and calls
                                // slotBuilder.e(). The try then ends without waiting for a tap.
                                slotBuilder.e(title);
                                slotBuilder.a(slotAdapter, null);
                                slotBuilder.e();
                            } else {
                                // Without finalBinBip the file is copied to fixed names, always
                                // under the health-app package, even when finalAmazfit is set. Two
                                // ids get both a flat watch_skin copy and a watch_skin_local
                                // folder copy, two more get only the folder copy, and no infos.xml
                                // is written. copyFile overwrites existing files and creates
                                // missing folders.
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/60da9d369bfd3a811a00ff4e7189bca6/60da9d369bfd3a811a00ff4e7189bca6.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin/48508aaa0de220901d08a9dc910a99d0.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/48508aaa0de220901d08a9dc910a99d0/48508aaa0de220901d08a9dc910a99d0.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/31949fd7a39bf8f0453d8d216ea4a448/31949fd7a39bf8f0453d8d216ea4a448.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin"));

                                // A different dialog class from the other flows. Its setters run
                                // first and dialog.a() is called last, after both callbacks are
                                // set.
                                c.c.a.c_2.b_2 dialog = new c.c.a.c_2.b_2(CaricaBin.this);

                                dialog.f(getString(R.string.applicaWF));
                                // This code runs only when finalBinBip is false, so these
                                // ternaries pick aiuto_3_old and the cor drawable.
                                dialog.a(getString((finalBinBip) ? R.string.aiuto_2_old : R.string.aiuto_3_old));
                                dialog.e(getString(R.string.apriMIFIT));
                                dialog.d("#000000");
                                dialog.c(getString(R.string.cancel));
                                dialog.b("#bdbdbd");
                                dialog.a((finalBinBip) ? R.drawable.gif1 : R.drawable.cor);
                                dialog.a(true);

                                // The callback passed to dialog.b always launches the health-app
                                // package, matching where the copies above went. With no launch
                                // intent it shows a not-installed toast, and it ends the activity
                                // either way.
                                dialog.b(new c.c.a.d_2() {
                                    @Override
                                    public void a() {
                                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
                                        if (intent == null) {
                                            Toast.makeText(CaricaBin.this, getString(R.string.noMIFIT), Toast.LENGTH_SHORT).show();
                                        } else {
                                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                            startActivity(intent);
                                        }
                                        finish();
                                    }
                                });

                                // The callback passed to dialog.a only ends the activity.
                                dialog.a(new c.c.a.d_2() {
                                    @Override
                                    public void a() {
                                        finish();
                                    }
                                });

                                dialog.a();
                            }
                        } catch (IOException e) {
                            // A copy failure ends the activity with an error message. Files
                            // already written stay in place.
                            finish();
                            // A failed copy ends the activity with the connection-error message.
                            // Only the fixed-name copies can fail here, since the slot flow copies
                            // inside its own callback.
                            Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    else {
                        // Any pick whose last dot-separated piece is not exactly bin ends the
                        // activity with the invalid-file message.
                        finish();
                        Toast.makeText(CaricaBin.this, getString(R.string.filenonvalido), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // filePicker is set in both branches before this point. The only path that skips setting
        // it returns early at the health-app version check, so it is never null here.
        filePicker.a();
    }
}
