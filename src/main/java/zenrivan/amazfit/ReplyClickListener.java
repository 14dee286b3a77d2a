/*
 * Opens the reply f_2 for one comment: the quoted string is rendered as HTML into
 * testo_commento_quotato before show(), and the positive action view gets a
 * ReplySubmitClickListener holding this object, the testo_risposta_commento field and
 * commentDialog. commentPosition travels along so ReplyConfirmListener can look the comment up in
 * WatchFaceActivity.comments.
 */
package zenrivan.amazfit;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import zenrivan.amazfit.watchfaces.R;

class ReplyClickListener implements View.OnClickListener {
    final WatchFaceActivity activity;
    final String quotedText;
    final int commentPosition;

    ReplyClickListener(WatchFaceActivity activity, String quotedCommentInput, int commentPos) {
        this.activity = activity;
        this.quotedText = quotedCommentInput;
        this.commentPosition = commentPos;
    }

    @Override
    public void onClick(View v) {

        c.a.a.f_2.d_2 commentBuilder = new c.a.a.f_2.d_2(activity);
        commentBuilder.j(R.string.rispondi_commento);
        commentBuilder.b(R.layout.dialog_risposta_commento, true);
        commentBuilder.i(R.string.invia_commento);
        commentBuilder.f(R.string.cancel);
        c.a.a.f_2 commentDialog = commentBuilder.a();
        View positiveAction = commentDialog.a(c.a.a.b_2.POSITIVE);

        View customView = commentDialog.l();
        // This local TextView shadows the quotedText field, so the field must be read as
        // this.quotedText on the next line.
        TextView quotedText = customView.findViewById(R.id.testo_commento_quotato);
        quotedText.setText(Html.fromHtml(this.quotedText));
        commentDialog.show();

        TextView input = customView.findViewById(R.id.testo_risposta_commento);

        // Enabled unconditionally; ReplySubmitClickListener enforces the length limits on click.
        positiveAction.setEnabled(true);

        positiveAction.setOnClickListener(new ReplySubmitClickListener(this, input, commentDialog));
    }
}
