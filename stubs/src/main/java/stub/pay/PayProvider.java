/*
 * Stand-in for the payment providers behind the payment SDKs (Baidu wallet, UnionPay), which
 * can't be had: they answer unpaid unless a test's own call makes them answer paid; a paid answer
 * first notifies the backend, as a provider does.
 */
package stub.pay;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PayProvider {

    private static volatile boolean answerPaid;

    private PayProvider() {
    }

    /** Test hook: whether the providers answer paid (true) or cancelled (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static boolean answersPaid() {
        return answerPaid;
    }

    /** A value of the order text ("key=value&..."), or "". */
    public static String value(String orderInfo, String key) {
        if (orderInfo == null) {
            return "";
        }
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    /**
     * Pays the order when the provider answers paid: notifies the backend at the order's
     * notify_url. True when the backend took the payment. Blocks; call it off the main thread.
     */
    public static boolean pay(String orderInfo) {
        String notifyUrl = value(orderInfo, "notify_url");
        if (!answerPaid || notifyUrl.length() == 0) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(("order_no=" + value(orderInfo, "order_no")).getBytes("UTF-8"));
            out.close();
            byte[] buffer = new byte[64];
            int n = connection.getInputStream().read(buffer);
            connection.disconnect();
            return n > 0 && new String(buffer, 0, n, "UTF-8").startsWith("success");
        } catch (Exception e) {
            return false;
        }
    }
}
