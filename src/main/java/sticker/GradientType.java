package sticker;

/** What a GradientAdapter's cells stand for; SHADERS: each cell picks a shader fill. */
public enum GradientType {
    /**
     * The only kind a GradientAdapter can be given.
     */
    SHADERS
}
