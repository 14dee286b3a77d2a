package zenrivan.amazfit;

import android.os.Bundle;

import io.github.dreierf.materialintroscreen.IntroHostActivity;

/**
 * First-run intro: asks for the watch model. When done it finishes back to MainActivity.
 */
public class IntroActivity extends IntroHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(new BipChoiceSlide());
    }
}
