/*
 * Stand-in for the string decoder the app ships with. By the owner's rule it decodes nothing:
 * each hidden string stays an opaque value, the array's own text.
 */
package com.common;

import java.util.Arrays;

public class decrypt_string {
    public static String decrypt(int[] data) {
        return Arrays.toString(data);
    }
}
