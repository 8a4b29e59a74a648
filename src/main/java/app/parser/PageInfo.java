/*
 * Immutable holder for the next page number, fixed at construction.
 */
package app.parser;

/**
 * Paging of a list response: nextPage is the page to load next, or -1 after the last page.
 */
public final class PageInfo {
    public final int nextPage;

    public PageInfo(int nextPage) {
        this.nextPage = nextPage;
    }
}
