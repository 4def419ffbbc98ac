/*
 * Stand-in for the AIML engine's bot (Program AB, which no registry serves): the categories of the
 * AIML files, matched by pattern. Words match case-insensitively and without punctuation; "_" and
 * "*" match one or more words, and at each word "_" goes before a word, which goes before "*".
 */
package aiml;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public final class Bot {
    public final PreProcessor preProcessor = new PreProcessor();
    /** Categories learned through <learnf>: {pattern, template}. */
    public final ArrayList<String[]> learned = new ArrayList<>();
    /** {String[] pattern words, template: an Element, or a String when learned}, in matching order. */
    private final ArrayList<Object[]> categories = new ArrayList<>();

    /** Where learned categories are kept: the app's cache folder on Android. */
    public static File learnedFile(String name) {
        return new File(System.getProperty("java.io.tmpdir"), name);
    }

    /** Reads the categories of one AIML file; learned ones are kept for writeLearned to write again. */
    public void load(InputStream in, boolean fromLearnedFile) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        NodeList cats = doc.getElementsByTagName("category");
        for (int i = 0; i < cats.getLength(); i++) {
            Element cat = (Element) cats.item(i);
            // categories inside a <learnf> of a template are learned only when that template runs
            if (cat.getParentNode() != doc.getDocumentElement()) continue;
            // Only the first <pattern> and <template> are read, so a category's <that> and <topic>
            // are ignored and it matches whatever the bot said before, unlike AIML, where <that>
            // must match the bot's previous reply.
            String pattern = cat.getElementsByTagName("pattern").item(0).getTextContent();
            Element template = (Element) cat.getElementsByTagName("template").item(0);
            if (fromLearnedFile) learn(pattern, template.getTextContent());
            else add(pattern, template);
        }
    }

    private void add(String pattern, Object template) {
        categories.add(new Object[]{words(pattern), template});
        categories.sort((x, y) -> compare((String[]) x[0], (String[]) y[0]));
    }

    /** Adds a learned category in place of any with the same pattern, and keeps it for writeLearned. */
    public void learn(String pattern, String template) {
        String[] key = words(pattern);
        categories.removeIf(c -> Arrays.equals((String[]) c[0], key));
        learned.removeIf(c -> Arrays.equals(words(c[0]), key));
        add(pattern, template);
        learned.add(new String[]{pattern, template});
    }

    /** The first category whose pattern matches the sentence, with the words its wildcards took. */
    public Object[] match(String sentence, List<String> stars) {
        String[] input = words(sentence);
        for (Object[] category : categories) {
            if (match((String[]) category[0], 0, input, 0, stars)) return category;
        }
        return null;
    }

    /** Writes the learned categories as an AIML file, which the next ChatConfig reads back. */
    public static void writeLearned(ArrayList<String[]> learned, String name) {
        if (learned.isEmpty()) return;
        StringBuilder xml = new StringBuilder("<aiml>\n");
        for (String[] c : learned) {
            xml.append("<category><pattern>").append(escape(c[0])).append("</pattern><template>")
                    .append(escape(c[1])).append("</template></category>\n");
        }
        try (FileOutputStream out = new FileOutputStream(learnedFile(name))) {
            out.write(xml.append("</aiml>\n").toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w(Constants.logTag, "cannot write " + name, e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String[] words(String text) {
        // The AIML 2.0 zero-or-more wildcards "#" and "^" are stripped here rather than matched,
        // so "# HELLO" matches only "HELLO"; pattern tags such as <set> and <bot> reach this
        // method as their plain text and match as literal words.
        String plain = text.replaceAll("[^\\p{L}\\p{N}*_\\s]", "").trim();
        return plain.isEmpty() ? new String[0] : plain.split("\\s+");
    }

    private static int rank(String word) {
        return word.equals("_") ? 0 : word.equals("*") ? 2 : 1;
    }

    private static int compare(String[] x, String[] y) {
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int r = rank(x[i]) - rank(y[i]);
            if (r != 0) return r;
        }
        return x.length - y.length;
    }

    private static boolean match(String[] pattern, int i, String[] input, int j, List<String> stars) {
        if (i == pattern.length) return j == input.length;
        if (rank(pattern[i]) == 1) {
            return j < input.length && pattern[i].equalsIgnoreCase(input[j]) && match(pattern, i + 1, input, j + 1, stars);
        }
        for (int k = j + 1; k <= input.length; k++) {
            stars.add(String.join(" ", Arrays.copyOfRange(input, j, k)));
            if (match(pattern, i + 1, input, k, stars)) return true;
            stars.remove(stars.size() - 1);
        }
        return false;
    }
}
