/*
 * Reports the loader target as a fixed string: every call returns "forge", whatever the runtime.
 */
package architectury_inject_nekoui_common_0cc26350872b452aa3cf8a6c521a6663_216f39b0b53b68b218a8526ab53164983134627e5840ba69962fc85171a4c4e9nekoui103releasemc1211103devjar;

@java.lang.SuppressWarnings("all")
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
