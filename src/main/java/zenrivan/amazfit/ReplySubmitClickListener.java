/*
 * Checks the length of the reply typed in input when the positive action view is clicked, and asks
 * for confirmation only when it is in range. It applies the same limits and toasts as
 * CommentSubmitClickListener, but input is a TextView. ReplyConfirmListener reads input, dialog
 * and replyListener from this object.
 */
package zenrivan.amazfit;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zenrivan.amazfit.watchfaces.R;

class ReplySubmitClickListener implements View.OnClickListener {
    final ReplyClickListener replyListener;
    final TextView input;
    final c.a.a.f_2 dialog;

    ReplySubmitClickListener(ReplyClickListener newRep, TextView inp, c.a.a.f_2 dia) {
        this.replyListener = newRep;
        this.input = inp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {

        // Example: 10 characters shows the too-short toast, 11 to 1000 go on to confirmation, 1001
        // shows the too-long toast.
        if (input.getText().length() <= 10) {
            Toast.makeText(replyListener.activity.getApplicationContext(), R.string.commento_troppo_corto, Toast.LENGTH_SHORT).show();
        } else if (input.getText().length() > 1000) {
            Toast.makeText(replyListener.activity.getApplicationContext(), R.string.commento_troppo_lungo, Toast.LENGTH_SHORT).show();
        } else {
            c.a.a.f_2.d_2 commentBuilder = new c.a.a.f_2.d_2(replyListener.activity);
            commentBuilder.j(R.string.attenzione);
            commentBuilder.b(R.string.conferma_invio_commento);
            commentBuilder.i(R.string.si_esco);
            commentBuilder.f(R.string.no_esco);
            commentBuilder.c(new ReplyConfirmListener(this));
            // Empty callback; only the ReplyConfirmListener passed to c(...) posts.
            commentBuilder.a(new c.a.a.f_2.m_2() {
                @Override
                public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {
                }
            });
            commentBuilder.e();
        }
    }
}
