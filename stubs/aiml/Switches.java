/*
 * Stand-in for the AIML engine's switches (Program AB, which no registry serves).
 */
package aiml;

public final class Switches {
    /** Whether <learnf> in a template teaches the bot its categories. */
    public static boolean learn;
    /** Whether the engine logs each match (pattern and reply) under Constants.logTag. */
    public static boolean trace;
}
