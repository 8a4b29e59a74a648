/*
 * Walks a view hierarchy recursively: one method gathers views that have click listeners, the
 * other gathers visible text. Both descend into ViewGroup children in index order, so the
 * recursion depth follows the tree depth.
 */
package viewscan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewTree {
    /** The root and its descendants that have click listeners, depth first. */
    public static List<View> getChildViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // Pre-order: a view is added before its descendants, and a clickable group's clickable
        // children are added too.
        if (view.hasOnClickListeners()) {
            views.add(view);
        }
        // Only ViewGroups have children; any other view ends the branch.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** A text view's text, a group's non-empty child texts joined by spaces, else "". */
    public static String getTextOfView(View view) {
        // TextView subclasses such as Button and EditText also stop here with their own text.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A null text counts as empty, so callers always get a string.
            return text == null ? "" : text.toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = getTextOfView(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // The space goes in only once text is present, so there is no leading space;
                    // e.g. children "Buy", an empty view and "now" give "Buy now".
                    sb.append(sb.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        // A view that is neither text nor group returns an empty string.
        return sb.toString();
    }
}
