package analytics.event;

import java.util.Map;

/**
 * Stand-in for the analytics service the app reports to. It records nothing and sends nothing:
 * the real service can't be had here, and no job of the app reads what it counts.
 */
public class EventTracker {
    public static void start() {
    }

    public static void stop() {
    }

    public static void onEvent(String event) {
    }

    public static void onEvent(String event, Map<String, String> data, int count) {
    }

    public static void onEventValue(String event, Map<String, String> data, int value) {
    }

    public static void trackEvent(String event, Map<String, String> data, int count) {
    }
}
