package unnamed;

public class FeatureFlags {

    /**
     * Both flags start true and are public and mutable.
     */
    public static boolean flagPrimary = true;
    public static boolean flagSecondary = true;

}
