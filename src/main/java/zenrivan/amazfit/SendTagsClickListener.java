/*
 * Asks for confirmation before sending the tags in activity.editorTagGroup. When there are none,
 * it only shows a toast. path is kept for SendTagsConfirmListener, which derives the watch face id
 * from it.
 */
package zenrivan.amazfit;

import android.view.View;
import android.widget.Toast;

import zenrivan.amazfit.watchfaces.R;

class SendTagsClickListener implements View.OnClickListener {
    final WatchFaceActivity activity;
    final String path;

    SendTagsClickListener(WatchFaceActivity a, String p) {
        this.activity = a;
        this.path = p;
    }

    @Override
    public void onClick(View v) {

        // The tag array is checked at click time only; SendTagsConfirmListener passes the task
        // just the id.
        if (activity.editorTagGroup.getTags().length == 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.nessunTagDaInviare, Toast.LENGTH_SHORT).show();
        } else {
            c.a.a.f_2.d_2 tagsBuilder = new c.a.a.f_2.d_2(activity);
            tagsBuilder.j(R.string.attenzione);
            tagsBuilder.b(R.string.inviaTag);
            tagsBuilder.i(R.string.si_esco);
            tagsBuilder.f(R.string.no_esco);
            tagsBuilder.c(new SendTagsConfirmListener(this));
            // Empty callback; the send starts only from SendTagsConfirmListener.
            tagsBuilder.a(new c.a.a.f_2.m_2() {
                @Override
                public void a(c.a.a.f_2 materialDialog, c.a.a.b_2 dialogAction) {

                }
            });

            tagsBuilder.e();
        }
    }
}
