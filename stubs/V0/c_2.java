package V0;

/** Stands in for the outside colour-picker library (not served here): its picker view's wheel types. */
public class c_2 {
    public enum c_3 {
        FLOWER
    }
}
