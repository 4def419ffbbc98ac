/*
 * Stand-in for the AIML engine's preprocessor (Program AB, which no registry serves): normalises the
 * user's text and splits it into sentences.
 */
package aiml;

public final class PreProcessor {
    /** Collapses runs of white space and trims. */
    public String normalize(String input) {
        // No substitution list is applied, unlike the engine's normalize.
        return input.replaceAll("\\s+", " ").trim();
    }

    /** The sentences of the text, each ending at '.', '!' or '?'. */
    public static String[] sentences(String text) {
        return text.split("(?<=[.!?])\\s*");
    }
}
