/*
 * Base for Log2 sinks: subclasses implement log, and open and close do nothing unless overridden.
 */
package com.i.log;

public abstract class Logger {
  public void open() {
  }

  public abstract void log(int logLevel, String tag, String msg, Throwable e);

  public void close() {
  }
}
