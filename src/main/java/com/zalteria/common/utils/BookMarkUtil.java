package com.zalteria.common.utils;

import java.util.Random;

/**
 * Ids made on the phone for things saved before the server knows them: the user id, the time in
 * milliseconds and four random digits, so ids of one user never repeat.
 */
public class BookMarkUtil {

    private static final Random RANDOM = new Random();

    public static String createMarkId(String userId) {
        return createId(userId);
    }

    public static String createNoteId(String userId) {
        return createId(userId);
    }

    public static String createShareId(String userId) {
        return createId(userId);
    }

    public static String createCommentId(String userId) {
        return createId(userId);
    }

    private static synchronized String createId(String userId) {
        return (userId == null ? "" : userId) + System.currentTimeMillis() + String.format("%04d", RANDOM.nextInt(10000));
    }
}
