/*
 * Checks the length of the text in input when the positive action view is clicked, and asks for
 * confirmation only when it is in range. Out-of-range text shows a toast and leaves commentDialog
 * open. CommentConfirmListener receives this object so it can reach input, dialog and, through
 * newCommentListener, the activity.
 */
package zenrivan.amazfit;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import zenrivan.amazfit.watchfaces.R;

class CommentSubmitClickListener implements View.OnClickListener {
    final NewCommentClickListener newCommentListener;
    final EditText input;
    final c.a.a.f_2 dialog;

    CommentSubmitClickListener(NewCommentClickListener newCom, EditText inp, c.a.a.f_2 dia) {
        this.newCommentListener = newCom;
        this.input = inp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {

        // Example: 10 characters is rejected as too short, 11 and 1000 are accepted, 1001 is
        // rejected as too long.
        if (input.getText().length() <= 10) {
            Toast.makeText(newCommentListener.activity.getApplicationContext(), R.string.commento_troppo_corto, Toast.LENGTH_SHORT).show();
        } else if (input.getText().length() > 1000) {
            Toast.makeText(newCommentListener.activity.getApplicationContext(), R.string.commento_troppo_lungo, Toast.LENGTH_SHORT).show();
        } else {
            c.a.a.f_2.d_2 commentBuilder = new c.a.a.f_2.d_2(newCommentListener.activity);
            commentBuilder.j(R.string.attenzione);
            commentBuilder.b(R.string.conferma_invio_commento);
            commentBuilder.i(R.string.si_esco);
            commentBuilder.f(R.string.no_esco);
            commentBuilder.c(new CommentConfirmListener(this));
            // This callback is empty; only the one passed to c(...) posts the comment.
            commentBuilder.a(new c.a.a.f_2.m_2() {
                @Override
                public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {
                }
            });
            commentBuilder.e();
        }
    }
}
