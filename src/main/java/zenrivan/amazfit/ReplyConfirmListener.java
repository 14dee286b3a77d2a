/*
 * On confirmation of a reply, copies the typed text into a new EditText on the activity and picks
 * a parent id for the comment at commentPosition in the static WatchFaceActivity.comments. It then
 * starts PostCommentTask with the watch face id and that id as a string, and dismisses the f_2
 * held by ReplySubmitClickListener.
 */
package zenrivan.amazfit;

import android.widget.EditText;

class ReplyConfirmListener implements c.a.a.f_2.m_2 {
    private final ReplySubmitClickListener submitListener;

    ReplyConfirmListener(ReplySubmitClickListener sub) {
        submitListener = sub;
    }

    @Override
    public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {
        submitListener.replyListener.activity.commentInput = new EditText(submitListener.replyListener.activity);
        submitListener.replyListener.activity.commentInput.setText(submitListener.input.getText());
        int parentId;
        // A remote id of 0 falls back to the local id. Example: remote 0 with local 7 sends "7";
        // remote 31 sends "31" whatever the local id is. commentPosition must still be a valid
        // index in comments here, or get throws.
        if (WatchFaceActivity.comments.get(submitListener.replyListener.commentPosition).getRemoteId() == 0)
            parentId = WatchFaceActivity.comments.get(submitListener.replyListener.commentPosition).getLocalId();
        else
            parentId = WatchFaceActivity.comments.get(submitListener.replyListener.commentPosition).getRemoteId();
        submitListener.replyListener.activity.new PostCommentTask(submitListener.replyListener.activity).execute(submitListener.replyListener.activity.watchFaceId, Integer.toString(parentId));
        submitListener.dialog.dismiss();
    }
}
