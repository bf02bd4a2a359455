/*
 * An unchecked exception with an optional message, so callers need not declare it.
 */
package com.zenvonia.clashofclans.protocol;

public class ParseException extends RuntimeException {

  public ParseException() {
  }

  public ParseException(String inInfo) {
    super(inInfo);
  }
}
