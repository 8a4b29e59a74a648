/*
 * Wraps one JSON list entry, reading its id and title.
 */
package app.model;

import org.json.JSONObject;

/**
 * One entry of a paged list, with the JSON it was read from.
 */
public final class ListItem {
    public final String id;
    public final String title;
    public final JSONObject raw;

    public ListItem(JSONObject raw) {
        this.id = raw.optString("id");
        // {"name":"Shoes"} gives title "Shoes" and id "". With neither key present, title is "".
        this.title = raw.optString("title", raw.optString("name"));
        this.raw = raw;
    }
}
