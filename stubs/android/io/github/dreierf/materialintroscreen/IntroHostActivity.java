/*
 * Stand-in for the intro library's host activity: shows the added slides one at a time over their
 * background colour, with a button in their button colour that moves on, or finishes after the last
 * slide. While a slide says it may not be passed, the button shows that slide's message instead.
 */
package io.github.dreierf.materialintroscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class IntroHostActivity extends AppCompatActivity {
    private final List<j_2> slides = new ArrayList<>();
    private FrameLayout frame;
    private Button button;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new FrameLayout(this);
        FrameLayout slot = new FrameLayout(this);
        slot.setId(View.generateViewId());
        frame.addView(slot);
        button = new Button(this);
        button.setTextColor(0xFFFFFFFF);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                j_2 slide = slides.get(current);
                if (!slide.l())
                    Toast.makeText(IntroHostActivity.this, slide.m(), Toast.LENGTH_SHORT).show();
                else if (current + 1 < slides.size())
                    show(current + 1);
                else
                    finish();
            }
        });
        frame.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(frame);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current == -1)
            show(0);
    }

    /** Adds a slide; subclasses add theirs in onCreate. */
    protected void addSlide(j_2 slide) {
        slides.add(slide);
    }

    private void show(int index) {
        current = index;
        j_2 slide = slides.get(index);
        frame.setBackgroundColor(ContextCompat.getColor(this, slide.j()));
        button.setBackgroundColor(ContextCompat.getColor(this, slide.k()));
        button.setText(index + 1 < slides.size() ? "\u2192" : "\u2713");
        getSupportFragmentManager().beginTransaction().replace(frame.getChildAt(0).getId(), slide).commitNow();
    }
}
