/*
 * Formats tagged messages and passes them to every Logger in one static list shared by all
 * instances, which the static block seeds with a ConsoleLogger. enabled turns all output off. A
 * message passes only when its level (error 2, warn 3, info 4) is at least level: with the default
 * 2 all three pass, and with 4 only info does. init and shutdown call open and close on each sink.
 */
package com.i.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Log2 {
  public static boolean enabled = true;
  public static int level = 2;
  private static List loggers = new ArrayList();
  private String tag;

  private Log2(String tag) {
    this.tag = tag;
  }

  public static Log2 create(String s) {
    return new Log2(s);
  }

  public static void init() {
    for (Iterator iter = loggers.iterator(); iter.hasNext(); ) {
      Logger logger = (Logger) iter.next();
      logger.open();
    }
  }

  private void log(int logLevel, String format, Throwable e, Object... args) {
    if (!enabled || level > logLevel) {
      return;
    }
    for (Iterator iter = loggers.iterator(); iter.hasNext(); ) {
      Logger logger = (Logger) iter.next();
      // Formatting happens inside the loop, once per sink, so with no sinks the format is never
      // applied.
      String msg = String.format(format, args);
      logger.log(logLevel, tag, msg, e);
    }
  }

  public static void shutdown() {
    for (Iterator iter = loggers.iterator(); iter.hasNext(); ) {
      Logger logger = (Logger) iter.next();
      logger.close();
    }
  }

  public void error(String format, Throwable e, Object... args) {
    log(2, format, e, args);
  }

  public void error(String format, Object... args) {
    error(format, null, args);
  }

  public void warn(String format, Throwable e, Object... args) {
    log(3, format, e, args);
  }

  public void warn(String format, Object... args) {
    warn(format, null, args);
  }

  public void info(String format, Throwable e, Object... args) {
    log(4, format, e, args);
  }

  public void info(String format, Object... args) {
    info(format, null, args);
  }

  static {
    loggers.add(new ConsoleLogger());
  }
}
