/*
 * Wraps the home screen's Home handler, which new theme settings go through to reach the home
 * list.
 */
package handlers;

/**
 * The home screen's handler, through which new theme settings reach the home list.
 */
public final class ActivityHandler {
    /**
     * Fixed at construction, so the handler can't be swapped later.
     */
    public final Home homeFragmentHandler;

    public ActivityHandler(Home homeFragmentHandler) {
        this.homeFragmentHandler = homeFragmentHandler;
    }

    /**
     * Subclasses keep the paging state here and do the loading and redrawing.
     */
    public abstract static class Home {
        public model.ThemeSettings themeSettings;
        public int currentPage;
        public String selectedCategory;

        public abstract boolean isCategoryMode();

        public abstract void loadPage(String category, boolean reset);

        public abstract void reloadItems();

        public abstract void updateViews();
    }
}
