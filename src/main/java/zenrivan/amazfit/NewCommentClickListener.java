/*
 * Builds an f_2 from the nuovo_commento layout and shows it, then gives its positive action view a
 * CommentSubmitClickListener holding this object, the testo_commento field and commentDialog. In
 * this code, dismiss() on commentDialog is called only by CommentConfirmListener, after the length
 * check and confirmation.
 */
package zenrivan.amazfit;

import android.view.View;
import android.widget.EditText;

import zenrivan.amazfit.watchfaces.R;

class NewCommentClickListener implements View.OnClickListener {
    final WatchFaceActivity activity;

    NewCommentClickListener(WatchFaceActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        c.a.a.f_2.d_2 commentBuilder = new c.a.a.f_2.d_2(activity);
        commentBuilder.j(R.string.label_nuovo_commento);
        commentBuilder.b(R.layout.nuovo_commento, true);
        commentBuilder.i(R.string.invia_commento);
        commentBuilder.f(R.string.cancel);
        c.a.a.f_2 commentDialog = commentBuilder.a();
        // The view is fetched before show() and its listener set afterwards; the click goes to
        // CommentSubmitClickListener.
        View positiveAction = commentDialog.a(c.a.a.b_2.POSITIVE);
        commentDialog.show();

        View customView = commentDialog.l();
        EditText input = customView.findViewById(R.id.testo_commento);

        // Enabled regardless of the text, because the length rules are checked on click instead.
        positiveAction.setEnabled(true);

        positiveAction.setOnClickListener(new CommentSubmitClickListener(this, input, commentDialog));
    }
}
