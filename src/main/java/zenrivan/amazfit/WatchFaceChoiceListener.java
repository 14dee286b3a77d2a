/*
 * Handles a choice from the slot list built by WatchFaceReplaceClickListener: stores the index on
 * the activity, adds one to the count of the matching item in MainActivity.watchFaceAdapter and
 * re-sorts the list. It then starts ReplaceWatchFaceTask with a bin/ path and the original png
 * path, and dismisses the f_2.
 */
package zenrivan.amazfit;

class WatchFaceChoiceListener implements c.a.a.r.a_2.a_3 {
    private final WatchFaceReplaceClickListener listener;

    WatchFaceChoiceListener(WatchFaceReplaceClickListener rep) {
        this.listener = rep;
    }

    @Override
    public void a(c.a.a.f_2 dialog, int index, c.a.a.r.b_2 item) {
        // Stored before the task is started.
        listener.activity.watchFaceIndex = index;
        String watchFaceId;
        // Example: "/sd/png/abc.png" gives "abc". With no match in the loop, nothing is counted,
        // but the task still starts.
        watchFaceId = listener.path.substring(listener.path.lastIndexOf("/") + 1, listener.path.length() - 4);
        for (int i = 0; i < MainActivity.watchFaceAdapter.getItems().size(); i++) {
            if (MainActivity.watchFaceAdapter.getItems().get(i).getId().equals(watchFaceId)) {
                WatchFaceInfo wfInfo = MainActivity.watchFaceAdapter.getItems().get(i);
                wfInfo.setCount(wfInfo.getCount() + 1);
                MainActivity.sortWatchFaces(MainActivity.sortMode);
                MainActivity.watchFaceAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Example: "/sd/png/abc.png" becomes "/sd/png/abc.bin", then "/sd/bin/abc.bin". replace
        // changes every occurrence in the path.
        String path = listener.path.replace(".png", ".bin");
        path = path.replace("png/", "bin/");

        listener.activity.new ReplaceWatchFaceTask(listener.activity).execute(
                path,
                listener.path);
        // Dismissed only after the task has been started.
        dialog.dismiss();
    }
}
