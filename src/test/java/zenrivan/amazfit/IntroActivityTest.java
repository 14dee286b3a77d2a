/*
 * Checks the first run. With model type -1, MainActivity starts IntroActivity, and its next button
 * refuses to finish until a model radio is picked, showing the tipo_bip toast instead. Checking a
 * radio button stores the health mode at once, 2 for radioBipLite and 1 for radioBip, and only
 * then does next finish the activity.
 */
package zenrivan.amazfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zenrivan.amazfit.watchfaces.R;

public class IntroActivityTest extends Harness {
    @Test
    public void firstRunAsksForTheModelAndStoresIt() throws Exception {
        new AppChecker().setBipType(app, -1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // RadioButton is itself a Button, so the radios are filtered out and the first remaining
        // Button is taken as next.
        Button next = views(activity.getWindow().getDecorView(), Button.class).stream()
                .filter(button -> !(button instanceof RadioButton)).findFirst().get();

        next.performClick();
        assertEquals(app.getString(R.string.tipo_bip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((RadioButton) activity.findViewById(R.id.radioBipLite)).setChecked(true);
        // The mode changes as soon as the radio is checked, before next is pressed again.
        assertEquals(2, new AppChecker().getHealthMode(app));
        ((RadioButton) activity.findViewById(R.id.radioBip)).setChecked(true);
        assertEquals(1, new AppChecker().getHealthMode(app));
        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
