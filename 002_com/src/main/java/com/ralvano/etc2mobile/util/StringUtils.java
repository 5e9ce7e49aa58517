package com.ralvano.etc2mobile.util;

/**
 * 字符串工具类
 */
public class StringUtils {
    private static final String CHINESE_DIGITS = "零一二三四五六七八九";

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 18 位身份证号：17 位数字加校验位（数字或 X）
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 0 至 99 的数字转为中文，如 "1" 为 "一"，"10" 为 "十"，"12" 为 "十二"
     */
    public static String toChineseNumber(String number) {
        int value = Integer.parseInt(number);
        if (value < 10) {
            return String.valueOf(CHINESE_DIGITS.charAt(value));
        }
        String tens = value / 10 == 1 ? "" : String.valueOf(CHINESE_DIGITS.charAt(value / 10));
        String units = value % 10 == 0 ? "" : String.valueOf(CHINESE_DIGITS.charAt(value % 10));
        return tens + "十" + units;
    }
}
