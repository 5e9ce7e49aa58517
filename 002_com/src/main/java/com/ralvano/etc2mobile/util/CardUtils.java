/*
 * Formats money, card numbers and dates for display, and checks strings against fixed patterns for
 * card numbers, phone numbers, user names, passwords, names and amounts. The card-number checks
 * all require a 20-character string starting "1101", and most of them also read the two-digit
 * field at index 8–9, the one-digit field at index 12, or both. A static table maps
 * eight-character hex codes to card display names for getCardTypeName. All methods are static.
 */
package com.ralvano.etc2mobile.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CardUtils {

    /**
     * Keys are eight uppercase hex digits, the form ByteUtils.toHexString gives for four bytes;
     * lookup is case-sensitive, so lowercase codes miss.
     */
    private static Map<String, String> cardTypeNames = new HashMap<>();

    static {
        cardTypeNames.put("CCECBDF2", "天津速通卡");
        cardTypeNames.put("BAD3B1B1", "低碳畅行卡");
        cardTypeNames.put("C9BDB6AB", "鲁通卡");
        cardTypeNames.put("C9BDCEF7", "快通卡");
        cardTypeNames.put("C9CFBAA3", "沪通卡");
        cardTypeNames.put("BDADCBD5", "苏通卡");
        cardTypeNames.put("D5E3BDAD", "不停车收费通行卡");
        cardTypeNames.put("B0B2BBD5", "徽通卡");
        cardTypeNames.put("B8A3BDA8", "闽通卡");
        cardTypeNames.put("C1C9C4FE", "辽通卡");
        cardTypeNames.put("B1B1BEA9", "速通卡");
        cardTypeNames.put("BAD3C4CF", "中原通卡");
        cardTypeNames.put("B9E3B6AB", "粤通卡");
        cardTypeNames.put("C7E0BAA3", "青通卡");
        cardTypeNames.put("D4C6C4CF", "云通卡");
        cardTypeNames.put("B8CACBE0", "陇原交通卡");
        cardTypeNames.put("BAFEC4CF", "湘通卡");
        cardTypeNames.put("C4FECFC4", "宁通卡");
        cardTypeNames.put("B9F3D6DD", "黔通卡");
        cardTypeNames.put("BDADCEF7", "赣通卡");
        cardTypeNames.put("C9C2CEF7", "三秦通");
        cardTypeNames.put("BAFEB1B1", "易通卡");
        cardTypeNames.put("BEFCB3B5", "军车专用卡");
        cardTypeNames.put("CBC4B4A8", "蜀通卡");
    }

    /**
     * Divides the exact cents by 100 and rounds half-up (mode 4) to two places, e.g. 12345 gives
     * "123.45" and 100 gives "1.00"; dividing by 100 always terminates, so divide never throws.
     */
    public static String formatCents(long cents) {
        return new BigDecimal(cents).divide(new BigDecimal(100)).setScale(2, 4).toString();
    }

    /**
     * Inserts a space after every fourth character except at the end, e.g. "12345678" gives "1234
     * 5678" and "123456789" gives "1234 5678 9"; null or empty gives an empty string.
     */
    public static String formatCardNumber(String cardNo) {
        String formatted = "";
        if (TextUtils.isEmpty(cardNo)) {
            return formatted;
        }
        for (int i = 0; i < cardNo.length(); i++) {
            formatted = new StringBuilder(String.valueOf(formatted)).append(cardNo.charAt(i)).toString();
            if (!(i == 0 || i % 4 != 3 || i == cardNo.length() - 1)) {
                formatted = new StringBuilder(String.valueOf(formatted)).append(" ").toString();
            }
        }
        return formatted;
    }

    /**
     * Reads the string as epoch milliseconds and formats it in the default time zone; a null or
     * non-numeric value is caught and the all-zero placeholder is returned.
     */
    public static String formatChineseDate(String timestamp) {
        String result = "0000年00月00日";
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(Long.parseLong(timestamp)));
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Rounds half-up to two places, e.g. "3.145" gives "3.15"; an empty value gives "0.00", but a
     * non-numeric one throws NumberFormatException from BigDecimal.
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        } else {
            amount = new BigDecimal(amount).setScale(2, 4).toString();
        }
        return amount;
    }

    /**
     * Parses whole fen as an int and divides by 100.0 as a double before rounding half-up to two
     * places, e.g. "12345" gives "123.45"; non-numeric or out-of-int-range input returns "0.00".
     */
    public static String formatFenToYuan(String fen) {
        String result = "0.00";
        try {
            return new BigDecimal(Integer.parseInt(fen) / 100.0).setScale(2, 4).toString();
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * True for a 20-character "1101" number whose characters 8–9 read 22 or 23; non-digits there
     * make parseInt throw NumberFormatException.
     */
    public static boolean isTypeTwoOrThreeCard(String cardNo) {
        boolean z = false;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() == 20) {
            if (cardNo.substring(0, 4).equals("1101")) {
                if (Integer.parseInt(cardNo.substring(8, 10)) == 22) {
                    z = true;
                } else if (Integer.parseInt(cardNo.substring(8, 10)) == 23) {
                    z = true;
                }
            }
        }
        return z;
    }

    public static boolean isCard1101Format(String cardNo) {
        boolean z = false;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() == 20 && cardNo.startsWith("1101")) {
            z = true;
        }
        return z;
    }

    /**
     * Reads the single character at index 12 and is true when it is a digit other than 0.
     */
    public static boolean isNonZeroSubtype(String cardNo) {
        boolean z = false;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() == 20 && cardNo.startsWith("1101")) {
            if (Integer.parseInt(cardNo.substring(12, 13)) != 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Accepts type 22 with digit 0 or 1 at index 12, and type 23 only with 0: 23 with 1 is
     * excluded by the first test, and digits above 1 by the second.
     */
    public static boolean isSubtypeOneOrLess(String cardNo) {
        boolean z = false;
        if (isTypeTwoOrThreeCard(cardNo)) {
            if (Integer.parseInt(cardNo.substring(8, 10)) != 23 || Integer.parseInt(cardNo.substring(12, 13)) != 1) {
                if (Integer.parseInt(cardNo.substring(12, 13)) <= 1) {
                    z = true;
                }
            }
        }
        return z;
    }

    public static boolean isCard23Zero(String cardNo) {
        boolean z = false;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() == 20 && cardNo.startsWith("1101")) {
            if (Integer.parseInt(cardNo.substring(8, 10)) == 23) {
                if (Integer.parseInt(cardNo.substring(12, 13)) == 0) {
                    z = true;
                }
            }
        }
        return z;
    }

    public static boolean isCard22(String cardNo) {
        boolean z = false;
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() == 20 && cardNo.startsWith("1101")) {
            if (Integer.parseInt(cardNo.substring(8, 10)) == 22) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isEmail(String email) {
        if (email == null) {
            return false;
        }
        return email.matches("[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+");
    }

    public static boolean isMobileNumber(String mobile) {
        if (mobile == null) {
            return false;
        }
        return mobile.matches("^1[34578][0-9]{9}$");
    }

    /**
     * All-digit strings fail isUsername, so an eleven-digit phone number or a 20-digit card number
     * passes only through its own check.
     */
    public static boolean isLoginIdentifier(String identifier) {
        if (isUsername(identifier) || isMobileNumber(identifier) || isCard1101Format(identifier)) {
            return true;
        }
        return false;
    }

    public static boolean isUsername(String username) {
        return username != null && username.matches("^[a-zA-Z0-9_]{6,32}$") && !username.matches("^[0-9]{6,32}$");
    }

    public static boolean isSixDigitCode(String code) {
        if (code == null) {
            return false;
        }
        return code.matches("^[0-9]{6}$");
    }

    public static boolean isPasswordFormat(String password) {
        if (password == null) {
            return false;
        }
        if (!password.matches("^[a-zA-Z0-9_]{6,32}$") || password.matches("^[0-9]{6,32}$")) {
            return false;
        }
        return true;
    }

    /**
     * Unknown, null or empty codes fall back to the unknown-card text instead of returning null.
     */
    public static String getCardTypeName(String cardTypeCode) {
        if (TextUtils.isEmpty(cardTypeCode) || TextUtils.isEmpty(cardTypeNames.get(cardTypeCode))) {
            return "未知卡片";
        }
        return cardTypeNames.get(cardTypeCode);
    }

    public static boolean isChineseName(String name) {
        // One CJK ideograph from the U+4E00–U+9FA5 range followed by 6 to 9 letters, digits,
        // underscores or ideographs, so 7 to 10 characters in all.
        if (TextUtils.isEmpty(name) || !name.matches("^[一-龥]{1}[A-Za-z_0-9一-龥]{6,9}$")) {
            return false;
        }
        return true;
    }

    public static boolean isElevenDigits(String mobile) {
        if (TextUtils.isEmpty(mobile) || !mobile.matches("^\\d{11}$")) {
            return false;
        }
        return true;
    }

    /**
     * Unparsable text is caught and gives false, as do zero, negatives and NaN.
     */
    public static boolean isPositiveAmount(String amount) {
        boolean z = false;
        if (!TextUtils.isEmpty(amount)) {
            try {
                if (Double.parseDouble(amount) > 0.0d) {
                    z = true;
                }
            } catch (Exception e) {
            }
        }
        return z;
    }
}
