/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): an answer card (a quiz) a host publishes in a room.
 */
package com.gensee.card;

public class Card {
    private final int id;
    private final int type;
    private final int[] itemIds;
    private final String[] itemTexts;

    public Card(int id, int type, int[] itemIds, String[] itemTexts) {
        this.id = id;
        this.type = type;
        this.itemIds = itemIds;
        this.itemTexts = itemTexts;
    }

    public int getId() {
        return id;
    }

    /** 1 for one answer, 2 for several. */
    public int getType() {
        return type;
    }

    public int[] getItemIds() {
        return itemIds;
    }

    public String[] getItemTexts() {
        return itemTexts;
    }
}
