package com.solrivex.snugglelive.widget.dialog.wheel;

/**
 * Wheel adapter over an array; an item's text is its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;
    private final int count;

    /**
     * @param count the number of items shown, the array's first count entries
     */
    public ArrayWheelAdapter(T[] items, int count) {
        // count must not exceed the array's length. Every entry below count must be non-null.
        this.items = items;
        this.count = count;
    }

    @Override
    public int getItemsCount() {
        return count;
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to count - 1 gives null, not an exception.
        if (index < 0 || index >= count) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        // 0 when count is 0.
        int max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, items[i].toString().length());
        }
        return max;
    }
}
