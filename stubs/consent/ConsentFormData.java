/*
 * Stand-in for the consent SDK (UMP, not served by a registry): the page a consent form shows. The
 * stand-in's update offers none.
 */
package consent;

public final class ConsentFormData {
    public final String html;

    public ConsentFormData(String html) {
        this.html = html;
    }
}
