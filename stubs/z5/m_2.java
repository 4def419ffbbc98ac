/*
 * Stand-in for the AIML engine's preprocessor (Program AB, which no registry serves): normalises the
 * user's text and splits it into sentences.
 */
package z5;

public final class m_2 {
    /** Collapses runs of white space and trims. */
    public String a(String input) {
        return input.replaceAll("\\s+", " ").trim();
    }

    /** The sentences of the text, each ending at '.', '!' or '?'. */
    public static String[] d(String text) {
        return text.split("(?<=[.!?])\\s*");
    }
}
