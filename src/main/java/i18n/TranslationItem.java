/*
 * Holds one text sent for translation, together with where its result goes back.
 */
package i18n;

/**
 * One text sent for translation. section and key say where the result goes back, index, subIndex
 * and innerIndex say in which list positions.
 */
public class TranslationItem {
    public String section;
    public String key;
    public int index;
    public int subIndex;
    public int innerIndex;
    /**
     * source is the text sent. result is filled in with its translation.
     */
    public String source;
    public String result;

    public TranslationItem() {
    }
}
