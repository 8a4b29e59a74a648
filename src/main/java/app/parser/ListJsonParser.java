/*
 * Parses a list page. items finds the item array by key priority, parseItems maps its objects to
 * ListItem, and parsePageInfo derives the next page number.
 */
package app.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ListItem;

/**
 * Reads a list page: its items come from the first of "items", "data", "content" or "results"
 * that is an array; its number from "page" or "number".
 */
public final class ListJsonParser {
    private static final String[] ITEM_KEYS = {"items", "data", "content", "results"};

    private static JSONArray items(JSONObject response) {
        for (String key : ITEM_KEYS) {
            // A key whose value is not an array is skipped, so {"items":{},"data":[]} yields the
            // data array.
            JSONArray array = response.optJSONArray(key);
            if (array != null) {
                return array;
            }
        }
        return null;
    }

    public static ArrayList<ListItem> parseItems(JSONObject response) {
        JSONArray array = items(response);
        if (array == null) {
            // Returning null, not an empty list, tells the caller that no item array was found;
            // non-object elements below are dropped.
            return null;
        }
        ArrayList<ListItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new ListItem(item));
            }
        }
        return list;
    }

    /** A full page means another may follow. */
    public static PageInfo parsePageInfo(JSONObject response, int pageSize) {
        JSONArray array = items(response);
        int page = response.optInt("page", response.optInt("number", 0));
        // With page 3 and pageSize 20, 20 items give 4, while 19 items or no array give -1.
        return new PageInfo(array != null && array.length() >= pageSize ? page + 1 : -1);
    }
}
