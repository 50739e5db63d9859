/*
 * A sample submission, the input of the README's commands. It holds only the signatures that
 * SpecChecker checks; the homework itself is the student's and is not written here.
 */
package hw2;

import java.io.PrintWriter;

/**
 * The signatures SpecChecker expects of KeyholeIO.
 */
public class KeyholeIO
{
  /**
   * Starts a KML document.
   */
  public static void openKML(PrintWriter out)
  {
  }

  /**
   * Ends a KML document.
   */
  public static void closeKML(PrintWriter out)
  {
  }

  /**
   * Writes a placemark.
   */
  public static void writePlacemark(PrintWriter out, String a, String b, String c)
  {
  }

  /**
   * Writes a region.
   */
  public static void writeRegion(PrintWriter out, String a, String b, String c)
  {
  }

  /**
   * Writes a line.
   */
  public static void writeLine(PrintWriter out, String a, String b, String c)
  {
  }

  /**
   * Writes a pin.
   */
  public static void writePin(PrintWriter out, String a, String b, String c)
  {
  }
}
