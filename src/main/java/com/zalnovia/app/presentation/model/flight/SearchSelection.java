package com.zalnovia.app.presentation.model.flight;

/**
 * The part of a text the search matched, from (included) to (excluded).
 */
public class SearchSelection {
    private final int from;
    private final int to;

    public SearchSelection(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
