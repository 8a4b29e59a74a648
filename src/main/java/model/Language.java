/*
 * Immutable wrapper around a language code; it is not a Realm object.
 */
package model;

public class Language {
    public final String code;

    public Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
