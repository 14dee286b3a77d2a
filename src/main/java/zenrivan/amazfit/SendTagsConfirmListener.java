/*
 * On confirmation, derives the watch face id from the file name in path, stores it on the activity
 * and starts SendTagsTask with it.
 */
package zenrivan.amazfit;

class SendTagsConfirmListener implements c.a.a.f_2.m_2 {
    private final SendTagsClickListener listener;

    SendTagsConfirmListener(SendTagsClickListener tagsListener) {
        listener = tagsListener;
    }

    @Override
    public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {
        // Cuts the last four characters as the extension. Example: "/x/png/abc.png" gives "abc".
        listener.activity.watchFaceId = listener.path.substring(listener.path.lastIndexOf("/") + 1, listener.path.length() - 4);
        listener.activity.new SendTagsTask(listener.activity).execute(listener.activity.watchFaceId);
    }
}
