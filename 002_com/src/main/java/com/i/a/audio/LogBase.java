/*
 * Gives subclasses one shared static logger tagged "reader".
 */
package com.i.a.audio;

import com.i.log.Log2;

public abstract class LogBase {
  protected final static Log2 log = Log2.create("reader");
}
