/*
 * A sample submission, the input of the README's commands. It holds only the signatures that
 * SpecChecker checks; the homework itself is the student's and is not written here.
 */
package hw2;

/**
 * The signatures SpecChecker expects of WasHere.
 */
public class WasHere
{
  /**
   * The program's start.
   */
  public static void main(String[] args)
  {
  }

  /**
   * Converts one file into another.
   */
  public static void convert(String in, String out)
  {
  }
}
