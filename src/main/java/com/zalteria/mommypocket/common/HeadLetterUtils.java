package com.zalteria.mommypocket.common;

import com.zalteria.mommypocket.R;

/**
 * The picture shown for a user without a head picture, by the first letter of the name.
 */
public class HeadLetterUtils {

    private static final int[] LETTERS = {
            R.drawable.head_letter_a, R.drawable.head_letter_b, R.drawable.head_letter_c, R.drawable.head_letter_d,
            R.drawable.head_letter_e, R.drawable.head_letter_f, R.drawable.head_letter_g, R.drawable.head_letter_h,
            R.drawable.head_letter_i, R.drawable.head_letter_j, R.drawable.head_letter_k, R.drawable.head_letter_l,
            R.drawable.head_letter_m, R.drawable.head_letter_n, R.drawable.head_letter_o, R.drawable.head_letter_p,
            R.drawable.head_letter_q, R.drawable.head_letter_r, R.drawable.head_letter_s, R.drawable.head_letter_t,
            R.drawable.head_letter_u, R.drawable.head_letter_v, R.drawable.head_letter_w, R.drawable.head_letter_x,
            R.drawable.head_letter_y, R.drawable.head_letter_z};

    /**
     * The picture of a lower-case letter "a" to "z"; any other text gets the one for others.
     */
    public static int getLetterRes(String letter) {
        if (letter != null && letter.length() == 1 && letter.charAt(0) >= 'a' && letter.charAt(0) <= 'z') {
            return LETTERS[letter.charAt(0) - 'a'];
        }
        return R.drawable.head_letter_other;
    }
}
