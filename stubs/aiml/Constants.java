/*
 * Stand-in for the AIML engine's constants (Program AB, which no registry serves).
 */
package aiml;

public final class Constants {
    /** The engine's log tag. */
    public static String logTag = "AIML";
}
