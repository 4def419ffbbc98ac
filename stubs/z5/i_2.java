/*
 * Stand-in for the AIML engine's constants (Program AB, which no registry serves).
 */
package z5;

public final class i_2 {
    /** The engine's log tag. */
    public static String a = "AIML";
}
