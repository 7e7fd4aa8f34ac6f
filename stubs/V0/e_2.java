package V0;

/** Stands in for the outside colour-picker library (not served here): told of each colour tapped. */
public interface e_2 {
    void a(int selectedColor);
}
