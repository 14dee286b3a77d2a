/*
 * Runs when posting a new comment is confirmed: copies the typed text into a fresh EditText on the
 * activity's commentInput, starts PostCommentTask with the watch face id, then dismisses the f_2
 * held by CommentSubmitClickListener.
 */
package zenrivan.amazfit;

import android.widget.EditText;

class CommentConfirmListener implements c.a.a.f_2.m_2 {
    private final CommentSubmitClickListener submitListener;

    CommentConfirmListener(CommentSubmitClickListener sub) {
        submitListener = sub;
    }

    @Override
    public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {
        submitListener.newCommentListener.activity.commentInput = new EditText(submitListener.newCommentListener.activity);
        submitListener.newCommentListener.activity.commentInput.setText(submitListener.input.getText());
        // "0" goes in the slot where ReplyConfirmListener passes a parent comment id.
        submitListener.newCommentListener.activity.new PostCommentTask(submitListener.newCommentListener.activity).execute(submitListener.newCommentListener.activity.watchFaceId, "0");
        submitListener.dialog.dismiss();
    }
}
