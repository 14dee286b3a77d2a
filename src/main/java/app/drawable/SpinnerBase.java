/*
 * Empty abstract base for spinner drawables that adds nothing to MatrixDrawable.
 */
package app.drawable;

public abstract class SpinnerBase extends MatrixDrawable {
}
