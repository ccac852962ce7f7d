/*
 * A process-wide instance fetches two lists through the app's event manager. init() registers for
 * both and requests them, and onEventRunEnd swaps in a fresh word list or stop-character set as
 * each one arrives. isContains and doFilter then test text positions with matchAt, which tries
 * every word and keeps the longest match. Until a list loads successfully both collections are
 * empty, so nothing matches.
 */
package com.solrivex.snugglelive.utils.keywordfilter;

import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sensitive-word filter over the word lists loaded by init(). Stop characters (spaces, dots...)
 * between the letters of a word are skipped, so "b.a d" still matches "bad".
 */
public class WordFilter implements EventManager.OnEventListener {

    private static final char MASK = '*';

    private static WordFilter instance;

    /**
     * Both collections are only ever replaced whole, never changed in place, so a reader sees
     * either the old or the new collection.
     */
    private volatile List<String> words = new ArrayList<>();
    private volatile Set<Character> stopChars = new HashSet<>();

    public static synchronized WordFilter getInstance() {
        if (instance == null) {
            instance = new WordFilter();
        }
        return instance;
    }

    /** Requests the sensitive and stop word lists; they apply once loaded. */
    public void init() {
        AndroidEventManager manager = AndroidEventManager.getInstance();
        // The listeners are registered before the requests are pushed, so a listener is in place
        // when the results come back.
        manager.addEventListener(TvEventCode.Http_sensitiveWords, this);
        manager.addEventListener(TvEventCode.Http_stopWords, this);
        manager.pushEvent(TvEventCode.Http_sensitiveWords);
        manager.pushEvent(TvEventCode.Http_stopWords);
    }

    public void onDestroy() {
        AndroidEventManager manager = AndroidEventManager.getInstance();
        manager.removeEventListener(TvEventCode.Http_sensitiveWords, this);
        manager.removeEventListener(TvEventCode.Http_stopWords, this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // A failed request or a null list keeps whatever was loaded before.
        if (!event.isSuccess()) {
            return;
        }
        List<String> list = event.getReturnParamAtIndex(0);
        if (list == null) {
            return;
        }
        if (event.getEventCode() == TvEventCode.Http_sensitiveWords) {
            List<String> loaded = new ArrayList<>();
            for (String word : list) {
                if (word != null && word.trim().length() > 0) {
                    // Blank entries are dropped and the rest are trimmed and lower-cased, so no
                    // stored word is empty. Each match therefore ends past its start, which keeps
                    // doFilter's loop moving.
                    loaded.add(word.trim().toLowerCase());
                }
            }
            words = loaded;
        } else if (event.getEventCode() == TvEventCode.Http_stopWords) {
            Set<Character> loaded = new HashSet<>();
            for (String word : list) {
                // Stop words are not trimmed, so every character of every entry becomes a stop
                // character, including spaces.
                if (word != null) {
                    for (int i = 0; i < word.length(); i++) {
                        loaded.add(word.charAt(i));
                    }
                }
            }
            stopChars = loaded;
        }
    }

    public boolean isContains(String text) {
        if (text == null) {
            return false;
        }
        // Stops at the first position that begins a match; null or empty text gives false.
        for (int i = 0; i < text.length(); i++) {
            if (matchAt(text, i) > 0) {
                return true;
            }
        }
        return false;
    }

    /** Returns the text with every sensitive word, stop characters inside it included, masked. */
    public String doFilter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text);
        int i = 0;
        while (i < text.length()) {
            int end = matchAt(text, i);
            if (end > 0) {
                for (int j = i; j < end; j++) {
                    sb.setCharAt(j, MASK);
                }
                // Scanning resumes after the masked span. For example, with the word "bad" and
                // stops "." and " ", "b.a d!" becomes "*****!", and stop characters after a word's
                // last letter stay unmasked.
                i = end;
            } else {
                i++;
            }
        }
        return sb.toString();
    }

    /** End index (exclusive) of the longest word matching at start, or -1. */
    private int matchAt(String text, int start) {
        // Read once into a local, so one call uses a single stop set even if a reload swaps it.
        Set<Character> stops = stopChars;
        // A match never starts on a stop character.
        if (stops.contains(text.charAt(start))) {
            return -1;
        }
        int best = -1;
        for (String word : words) {
            int t = start;
            int w = 0;
            while (w < word.length() && t < text.length()) {
                // Only the text is lower-cased here, since the words already are; stop characters
                // are compared in their original case.
                char c = Character.toLowerCase(text.charAt(t));
                if (c == word.charAt(w)) {
                    w++;
                    t++;
                } else if (w > 0 && stops.contains(text.charAt(t))) {
                    t++;
                } else {
                    break;
                }
            }
            if (w == word.length() && t > best) {
                best = t;
            }
        }
        return best;
    }
}
