package app.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class MatrixDrawable extends Drawable {
    protected Matrix matrix = new Matrix();
    /**
     * When null, drawing uses the canvas's own matrix; otherwise this replaces the canvas matrix
     * before drawing.
     */
    protected Matrix customMatrix;

    /**
     * get used matrix
     *
     * @return used matrix
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * You can provide a custom matrix to change how the drawable is drawn <br>
     * <strong><span style="color:red">Don't change matrix Values</span></strong>
     *
     * @param matrix
     */
    public void setMatrix(Matrix matrix) {
        // The instance is kept rather than copied, so later changes to it affect drawing.
        this.customMatrix = matrix;
    }
}
