/*
 * Stand-in for the AIML engine's chat session (Program AB's Chat, which no registry serves):
 * answers a sentence from the bot's categories and keeps the conversation's histories.
 * Templates may hold text, <star index="n"/>, <srai>, <random><li>, <input/> (the previous input)
 * and <learnf> (whose category is evaluated when learned).
 */
package app.chat;

import android.content.res.AssetManager;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import aiml.Bot;
import aiml.Constants;
import aiml.History;
import aiml.Switches;

public final class ChatConfig {
    /** The bot: its categories, preprocessor and learned categories. */
    public final Bot bot = new Bot();
    /** Histories: of each input's replies (a History each), of the inputs, and of the whole replies. */
    public final History contextHistory = new History(), inputHistory = new History(), replyHistory = new History();
    /** The patterns matched since it was last cleared. */
    public static String matchedPatterns = "";
    private final Random random = new Random();

    /** Reads assets/aiml/*.aiml, then what earlier sessions learned. */
    public ChatConfig(AssetManager assets) {
        try {
            for (String name : assets.list("aiml")) {
                if (!name.endsWith(".aiml")) continue;
                try (InputStream in = assets.open("aiml/" + name)) {
                    bot.load(in, false);
                }
            }
            File learned = Bot.learnedFile("learnf.aiml");
            if (learned.exists()) {
                try (InputStream in = new FileInputStream(learned)) {
                    bot.load(in, true);
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("cannot read the AIML files", ex);
        }
    }

    /** The reply to one sentence of an input; context collects that input's replies. */
    public String reply(String sentence, History context) {
        String reply = respond(sentence, 0);
        context.add(reply);
        return reply;
    }

    /** The template of the best-matching category, evaluated; "" when none matches. */
    private String respond(String sentence, int depth) {
        ArrayList<String> stars = new ArrayList<>();
        Object[] category = depth < 16 ? bot.match(sentence, stars) : null;
        if (category == null) return "";
        String pattern = String.join(" ", (String[]) category[0]);
        matchedPatterns = matchedPatterns + pattern + "\n";
        Object template = category[1];
        String reply = template instanceof Element ? eval((Element) template, stars, depth) : (String) template;
        reply = reply.replaceAll("\\s+", " ").trim();
        if (Switches.trace) Log.d(Constants.logTag, sentence + " -> " + pattern + " -> " + reply);
        return reply;
    }

    private String eval(Node node, List<String> stars, int depth) {
        if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
            return node.getNodeValue();
        }
        if (node.getNodeType() != Node.ELEMENT_NODE) return "";
        Element element = (Element) node;
        switch (element.getTagName()) {
            case "star":
                int index = element.hasAttribute("index") ? Integer.parseInt(element.getAttribute("index")) : 1;
                return index <= stars.size() ? stars.get(index - 1) : "";
            case "srai":
                return respond(children(element, stars, depth), depth + 1);
            case "random":
                NodeList items = element.getElementsByTagName("li");
                return items.getLength() == 0 ? "" : eval(items.item(random.nextInt(items.getLength())), stars, depth);
            case "input":
                return (String) inputHistory.get(0);
            case "learnf":
                NodeList learned = element.getElementsByTagName("category");
                for (int i = 0; Switches.learn && i < learned.getLength(); i++) {
                    Element category = (Element) learned.item(i);
                    // The whole pattern and template are evaluated now and the template is kept as
                    // flat text, so a <star/> or <srai> in it is resolved when learned, not when
                    // the learned category matches; AIML 2.0 evaluates only the <eval> parts.
                    bot.learn(children((Element) category.getElementsByTagName("pattern").item(0), stars, depth),
                            children((Element) category.getElementsByTagName("template").item(0), stars, depth));
                }
                return "";
            default:
                // Any other tag gives just its children's text: <think> output is shown, <set>
                // stores nothing and <get/> or <sr/> gives "", unlike AIML.
                return children(element, stars, depth);
        }
    }

    private String children(Element element, List<String> stars, int depth) {
        StringBuilder out = new StringBuilder();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            out.append(eval(child, stars, depth));
        }
        return out.toString();
    }
}
