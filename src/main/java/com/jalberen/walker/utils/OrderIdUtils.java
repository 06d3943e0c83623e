/*
 * Builds an order id from the current local time as yyyyMMddHHmmss followed by a random number
 * from 10 to 109, so the suffix has two or three digits.
 */
package com.jalberen.walker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdUtils {
    public static String getOrderId() {
        return new StringBuffer()
                .append(new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date()))
                .append(new Random().nextInt(100) + 10).toString();
    }
}
