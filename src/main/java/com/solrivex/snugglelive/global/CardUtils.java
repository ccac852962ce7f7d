package com.solrivex.snugglelive.global;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.PokerCardBean;

/**
 * Images for Teen Patti cards and hands.
 */
public class CardUtils {
    /** Suits in the order of the card images: spades, hearts, clubs, diamonds. */
    private static final String SUITS = "shcd";

    /**
     * The face of a card: teenpatti_card_N with N = suit index * 13 + rank, rank 1 (ace) to 13
     * (king, an ace given as 14 counts as 1), suit named by its first letter ("spade" or "S",
     * "heart", "club", "diamond"). An unknown card shows the card back.
     */
    public static int getCardRes(PokerCardBean card) {
        if (card == null || card.getSuit() == null || card.getSuit().isEmpty()) {
            return R.mipmap.teenpatti_card_bg;
        }
        // Only the first letter counts, in any case: "Spade", "S" and "s" all give index 0.
        int suit = SUITS.indexOf(Character.toLowerCase(card.getSuit().charAt(0)));
        int rank = card.getRank() == 14 ? 1 : card.getRank();
        // Checked before the lookup so that a bad rank cannot land on another suit's image. A
        // heart of rank 0 would otherwise give 13, the spade king.
        if (suit < 0 || rank < 1 || rank > 13) {
            return R.mipmap.teenpatti_card_bg;
        }
        try {
            // A heart queen gives 1 * 13 + 12 = 25, so teenpatti_card_25. The image is found by
            // reflection, so a renamed or removed image falls back to the card back instead of
            // failing the build.
            return R.mipmap.class.getField("teenpatti_card_" + (suit * 13 + rank)).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return R.mipmap.teenpatti_card_bg;
        }
    }

    /**
     * The label of a hand, by the hand name the game sends: "pair", "flush", "straight",
     * "straight_flush", "leopard" (three of a kind); anything else is a high card.
     */
    public static int getCardValueRes(String hand) {
        // A null hand shows a high card, the same as an unknown name.
        if (hand == null) {
            return R.mipmap.teenpatti_single;
        }
        switch (hand) {
            case "pair":
                return R.mipmap.teenpatti_pair;
            case "flush":
                return R.mipmap.teenpatti_flush;
            case "straight":
                return R.mipmap.teenpatti_straight;
            case "straight_flush":
                return R.mipmap.teenpatti_straight_flush;
            case "leopard":
                return R.mipmap.teenpatti_leopard;
            default:
                return R.mipmap.teenpatti_single;
        }
    }
}
