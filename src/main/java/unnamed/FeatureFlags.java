/*
 * Two mutable static flags, both true until other code changes them.
 */
package unnamed;

public class FeatureFlags {

    public static boolean firstPublicFm = true;
    public static boolean firstPrivateFm = true;

}
