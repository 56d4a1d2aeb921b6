package com.norbedex.edu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random picks for tests drawn from a question bank.
 */
public class RandomDataUtil {

    private static final Random random = new Random();

    /**
     * A random index in [0, size).
     */
    public static int generateRandomNumber(int size) {
        return size > 0 ? random.nextInt(size) : 0;
    }

    /**
     * count different elements of data in random order; all of them when count is not smaller
     * than the list.
     */
    public static <T> List<T> generateRandomDataNoRepeat(List<T> data, int count) {
        List<T> copy = new ArrayList<>(data);
        Collections.shuffle(copy, random);
        return count >= 0 && count < copy.size() ? new ArrayList<>(copy.subList(0, count)) : copy;
    }
}
