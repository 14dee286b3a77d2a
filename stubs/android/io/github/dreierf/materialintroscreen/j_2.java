/*
 * Stand-in for the intro library's slide (obfuscated as io.github.dreierf.materialintroscreen.j_2):
 * a fragment that gives its colours and says whether the intro may move past it.
 */
package io.github.dreierf.materialintroscreen;

import androidx.fragment.app.Fragment;

public abstract class j_2 extends Fragment {
    /** Background colour resource. */
    public abstract int j();

    /** Button colour resource. */
    public abstract int k();

    /** True when the intro may move past this slide. */
    public abstract boolean l();

    /** The message shown while it may not. */
    public abstract String m();
}
