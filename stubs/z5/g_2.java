/*
 * Stand-in for the AIML engine's switches (Program AB, which no registry serves).
 */
package z5;

public final class g_2 {
    /** Whether <learnf> in a template teaches the bot its categories. */
    public static boolean d;
}
