/*
 * Prints messages to standard output, ignoring level and tag, plus any stack trace.
 */
package com.i.log;

public class ConsoleLogger extends Logger {
  @Override
  public void log(int logLevel, String tag, String msg, Throwable e) {
    System.out.println(msg);
    if (e != null) {
      e.printStackTrace();
    }
  }
}
