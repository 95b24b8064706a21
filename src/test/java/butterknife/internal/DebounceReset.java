/*
 * Sits in the butterknife.internal package so that tests can write
 * DebouncingOnClickListener.enabled directly.
 */
package butterknife.internal;

/**
 * The bound click listeners take one tap per main-loop turn and re-enable themselves with a posted task;
 * Robolectric drops that task when a test ends, so each test starts with taps enabled again.
 */
public final class DebounceReset {

    private DebounceReset() {
    }

    public static void reset() {
        // Called from TestBaseApplication.onCreate, so it runs before each test's screens exist.
        DebouncingOnClickListener.enabled = true;
    }
}
