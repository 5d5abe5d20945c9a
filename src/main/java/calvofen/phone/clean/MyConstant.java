package calvofen.phone.clean;

/**
 * Battery figures shared by the screens. The three durations are how long a full charge lasts, in
 * milliseconds, in each power mode: ultra (maxbat), normal (norbat) and extreme (extrebat).
 */
public class MyConstant {
    /** The last battery level seen, 0 to 100. */
    public static int curLevel = 0;
    public static final long norbat = 20L * 60 * 60 * 1000;
    public static final long maxbat = 32L * 60 * 60 * 1000;
    public static final long extrebat = 48L * 60 * 60 * 1000;
}
