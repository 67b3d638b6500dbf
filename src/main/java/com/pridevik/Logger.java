/*
 * Static facade that forwards each logging call to one shared LogPrinter, a LogcatPrinter by
 * default. logNoTag passes null as the printer's first argument ahead of the message.
 */
package com.pridevik;

public final class Logger {

  private static LogPrinter printer = new LogcatPrinter();

  private Logger() {
  }

  public static void logFormat(String message,Object... args) {
    printer.printFormat(message,args);
  }

  public static void logObject(Object object) {
    printer.printObject(object);
  }

  public static void logNoTag(String message,Object... args) {
    printer.printNoTag(null,message,args);
  }

  public static void logWithLevel(String message,Object... args) {
    printer.printWithLevel(message,args);
  }
}
