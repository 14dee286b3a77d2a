package app.transform;

public abstract class Transformation<T> {

    /**
     * transform image
     *
     * @param source The image to transform
     * @return The transformed image
     */
    public abstract T transform(T source);

    /**
     * name of the effect
     *
     * @return the name
     */
    public String getName() {
        // Subclasses that don't override this report their own class name.
        return getClass().getSimpleName();
    }
}
