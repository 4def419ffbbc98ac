/*
 * Stand-in for the AIML engine's history (Program AB, which no registry serves): the latest items
 * first, at most ten.
 */
package aiml;

import java.util.ArrayList;

public final class History {
    public final ArrayList<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(0, item);
        if (items.size() > 10) items.remove(10);
    }

    /** The n-th latest item (0 = the latest), or "" when the history is shorter. */
    public Object get(int n) {
        return n < items.size() ? items.get(n) : "";
    }
}
