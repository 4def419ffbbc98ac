/*
 * Maps call states 1 to 3 onto kinds 0 to 2 by subtracting one; any other state throws.
 */
package state;

/**
 * The kind of a call state: 1 ringing is kind 0, 2 in call is kind 1, 3 ended is kind 2.
 */
public final class CallStates {
    private CallStates() {
    }

    public static int kindOf(int state) {
        if (state < 1 || state > 3) throw new IllegalArgumentException("no call state " + state);
        return state - 1;
    }
}
