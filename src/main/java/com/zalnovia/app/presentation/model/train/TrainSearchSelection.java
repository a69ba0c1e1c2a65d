package com.zalnovia.app.presentation.model.train;

/**
 * The part [from, to) of a text that matched the search.
 */
public class TrainSearchSelection {
    private final int from;
    private final int to;

    public TrainSearchSelection(int from, int to) {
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
