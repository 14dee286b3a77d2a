/*
 * On click, decides how to replace a watch face with the one at path, which is expected to be a
 * .png under a png/ folder. The decision uses the version code and name from the activity, the
 * stored platform and region, and MainActivity.corFilter. The listener either starts
 * ReplaceWatchFaceTask at once with a .bin path under bin_local/ or bin/, or shows twenty preset
 * slots whose choice WatchFaceChoiceListener completes. Each direct branch first adds one to the
 * matching item's count in MainActivity.watchFaceAdapter and re-sorts, as WatchFaceChoiceListener
 * does after a slot is chosen.
 */
package zenrivan.amazfit;

import android.graphics.Color;
import android.view.View;

import zenrivan.amazfit.watchfaces.R;

class WatchFaceReplaceClickListener implements View.OnClickListener {
    final WatchFaceActivity activity;
    final String path;

    WatchFaceReplaceClickListener(WatchFaceActivity a, String p) {
        this.activity = a;
        this.path = p;
    }

    @Override
    public void onClick(View v) {

        // Assigned only in the branches that start the task directly; the slot branch leaves them
        // unset.
        String watchFaceId;
        String binPath;

        // The version name is tested for "ilgruppo" below, and the version code is compared with
        // 6401.
        String miFitVersionName = activity.getMiFitVersionName();

        // Read again on every click, so changed values take effect on the next press.
        int miFitVersionCode = activity.getMiFitVersionCode();
        // Only platform value 1 and region value 2 are tested below; any other value counts as
        // neither.
        int selectedPlatform = activity.localStore.getPlatform(activity.getApplicationContext());
        int selectedRegion = activity.localStore.getRegion(activity.getApplicationContext());

        // Local bin files unless the Mi Fit version, platform, region or filter require the remote ones
        if (!((miFitVersionCode < 6401 && selectedPlatform == 1) || (selectedRegion == 2) || (MainActivity.corFilter && !miFitVersionName.contains("ilgruppo")))) {
            // Both local branches count the use and read the .bin from bin_local/.
            if (MainActivity.corFilter) {
                // Example: version code 7000, platform 1, region 1, corFilter set and a version
                // name containing "ilgruppo" pass the outer test and come here; with corFilter
                // clear, the same values take the else branch. substring drops the last four
                // characters, and with no "/" in path the id starts at index 0.
                watchFaceId = path.substring(path.lastIndexOf("/") + 1, path.length() - 4);
                // Linear search by id: only the first match is counted, and the break limits
                // sortWatchFaces and notifyDataSetChanged to one call each.
                for (int i = 0; i < MainActivity.watchFaceAdapter.getItems().size(); i++) {
                    if (MainActivity.watchFaceAdapter.getItems().get(i).getId().equals(watchFaceId)) {
                        WatchFaceInfo wfInfo = MainActivity.watchFaceAdapter.getItems().get(i);
                        wfInfo.setCount(wfInfo.getCount() + 1);
                        MainActivity.sortWatchFaces(MainActivity.sortMode);
                        MainActivity.watchFaceAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // this.path keeps the .png path. For example, ".../png/42.png" becomes
                // ".../bin_local/42.bin".
                binPath = this.path.replace(".png", ".bin");
                binPath = binPath.replace("png/", "bin_local/");

                // The .bin path comes first and the .png path second, the same order
                // WatchFaceChoiceListener uses.
                activity.new ReplaceWatchFaceTask(activity).execute(
                        binPath,
                        this.path);
            }
            else {
                // Same steps and the same bin_local/ path as the branch above, so a change to one
                // must be copied to the other.
                watchFaceId = this.path.substring(this.path.lastIndexOf("/") + 1, this.path.length() - 4);
                for (int i = 0; i < MainActivity.watchFaceAdapter.getItems().size(); i++) {
                    if (MainActivity.watchFaceAdapter.getItems().get(i).getId().equals(watchFaceId)) {
                        WatchFaceInfo wfInfo = MainActivity.watchFaceAdapter.getItems().get(i);
                        wfInfo.setCount(wfInfo.getCount() + 1);
                        MainActivity.sortWatchFaces(MainActivity.sortMode);
                        MainActivity.watchFaceAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                binPath = this.path.replace(".png", ".bin");
                binPath = binPath.replace("png/", "bin_local/");

                activity.new ReplaceWatchFaceTask(activity).execute(
                        binPath,
                        this.path);
            }
        } else if (MainActivity.corFilter) {
            // Reached when the outer test fails and corFilter is set. Example: region 2 with
            // corFilter set, or corFilter set with a version name lacking "ilgruppo". The .bin is
            // then taken from bin/ with no slot choice.
            watchFaceId = this.path.substring(this.path.lastIndexOf("/") + 1, this.path.length() - 4);
            for (int i = 0; i < MainActivity.watchFaceAdapter.getItems().size(); i++) {
                if (MainActivity.watchFaceAdapter.getItems().get(i).getId().equals(watchFaceId)) {
                    WatchFaceInfo wfInfo = MainActivity.watchFaceAdapter.getItems().get(i);
                    wfInfo.setCount(wfInfo.getCount() + 1);
                    MainActivity.sortWatchFaces(MainActivity.sortMode);
                    MainActivity.watchFaceAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // Example: "/sd/png/abc.png" becomes "/sd/bin/abc.bin"; replace changes every
            // occurrence, so another ".png" or "png/" in the path changes too.
            binPath = this.path.replace(".png", ".bin");
            binPath = binPath.replace("png/", "bin/");

            activity.new ReplaceWatchFaceTask(activity).execute(
                    binPath,
                    this.path);
        }
        else {
            // Reached when the outer test fails and corFilter is clear, that is a version code
            // below 6401 with platform 1, or region 2. Nothing is counted here;
            // WatchFaceChoiceListener does that after a choice.
            c.a.a.r.a_2 slotAdapter = new c.a.a.r.a_2(new WatchFaceChoiceListener(this));
            String title;
            // The format placeholder gets one literal for platform 1 and the other for every other
            // value.
            if (selectedPlatform == 1) {
                title = String.format(this.activity.getResources().getString(R.string.scegli_wf_da_rimpiazzare), "MiFit");
            } else {
                title = String.format(this.activity.getResources().getString(R.string.scegli_wf_da_rimpiazzare), "Amazfit");
            }

            // Twenty items follow, each a new b_3 built with a label, drawable wf1 to wf20 in
            // turn, and Color.WHITE, then added to slotAdapter. Two items share the label "Sport".
            c.a.a.r.b_2.b_3 slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Digit Series 2");
            slotItem.c(R.drawable.wf1);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Reverse");
            slotItem.c(R.drawable.wf2);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Winter");
            slotItem.c(R.drawable.wf3);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Pointer 2");
            slotItem.c(R.drawable.wf4);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Digit");
            slotItem.c(R.drawable.wf5);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("City_Sydney");
            slotItem.c(R.drawable.wf6);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Game");
            slotItem.c(R.drawable.wf7);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("City_Peking");
            slotItem.c(R.drawable.wf8);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Shade");
            slotItem.c(R.drawable.wf9);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Electron");
            slotItem.c(R.drawable.wf10);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Cube");
            slotItem.c(R.drawable.wf11);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Circle");
            slotItem.c(R.drawable.wf12);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Sport");
            slotItem.c(R.drawable.wf13);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Card");
            slotItem.c(R.drawable.wf14);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Simple Series");
            slotItem.c(R.drawable.wf15);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("----");
            slotItem.c(R.drawable.wf16);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Sport");
            slotItem.c(R.drawable.wf17);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("Color");
            slotItem.c(R.drawable.wf18);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("DT");
            slotItem.c(R.drawable.wf19);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());
            slotItem = new c.a.a.r.b_2.b_3(this.activity);
            slotItem.a("GZ");
            slotItem.c(R.drawable.wf20);
            slotItem.a(Color.WHITE);
            slotAdapter.a(slotItem.a());

            // The title chosen above and slotAdapter are given to the d_2 builder, and e() is
            // called last, after every item has been added.
            c.a.a.f_2.d_2 slotBuilder = new c.a.a.f_2.d_2(this.activity);
            slotBuilder.e(title);
            slotBuilder.a(slotAdapter, null);

            slotBuilder.e();
        }
    }
}
