/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the vote and answer-card notices of a room.
 */
package com.gensee.callback;

import com.gensee.card.Card;

public interface IVoteCallBack {
    void onCardPublish(Card card);

    void onCardResultPublish(int cardId, int type, int[] rightItems, int[] selectedItems);

    void onCardEnd();

    void onVoteClose();
}
