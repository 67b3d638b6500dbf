package com.pridevik;

public final class Logger {

  /**
   * One printer shared by every caller in the process.
   */
  private static LogPrinter printer = new LogcatPrinter();

  private Logger() {
  }

  public static void logFormat(String modulePrefix,Object... args) {
    printer.printFormat(modulePrefix,args);
  }

  public static void logObject(Object modulePrefix) {
    printer.printObject(modulePrefix);
  }

  public static void logNoTag(String modulePrefix,Object... args) {
    // The first printer argument is always null for this entry point.
    printer.printNoTag(null,modulePrefix,args);
  }

  public static void logWithLevel(String modulePrefix,Object... args) {
    printer.printWithLevel(modulePrefix,args);
  }
}
