package ru.quavora.pay.qiwi.plugin.API;

import java.util.Arrays;

public class SMassiveAPI {

    /*
     * A stored list is its items joined with commas
     */

    public static boolean contain(String list, String item) {
        // A null list contains nothing. Items match exactly and are not trimmed, so "a, b" holds "
        // b", not "b".
        return list != null && Arrays.asList(list.split(",")).contains(item);
    }

}
