/*
 * Integer codes for the four states a page can show: loading, error, content and empty.
 */
package com.solrivex.snugglelive.global;

public interface PageState {
    int LOADING = 1;
    int ERROR = 2;
    int CONTENT = 3;
    int EMPTY = 4;
}
