/*
 * Checks a student's hw2 classes against a fixed specification using reflection, and bundles the
 * student's source files for submission. Each JUnit test looks up a class by name, compares its
 * modifiers with an exact expected bit mask, and then checks each required method for name,
 * parameter types, void return type, modifiers and declared exceptions. getModifierDiff turns a
 * modifier mismatch into readable advice that is appended to the assertion message. main reads a
 * "properties" resource and, depending on its first argument, either prints a grade or builds a
 * submission archive.
 */
package cs145.s2012A.hw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.twodee.speccheck.SpecCheck;
import org.twodee.speccheck.SpecCheckTest;
import org.twodee.speccheck.utilities.SpecCheckZipper;

/**
 * Entry point for this package's SpecChecker. This method uses SpecCheck's
 * SpecCheckZipper to bundle together appropriate source files from the module
 * for submission.
 */
public class SpecChecker
{
  /**
   * Reads the packaging settings, then takes one of two paths: with "-g" as the first argument it
   * prints the grade that SpecCheck computes for this class's tests; with any other argument, or
   * none, it zips the listed source files instead.
   */
  public static void main(String[] args) throws ClassNotFoundException,
      SecurityException, NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException,
      FileNotFoundException, IOException
  {
    Properties props = new Properties();
    // The resource name is relative, so it is looked up in the cs145/s2012A/hw2 package beside
    // this class; if it is missing the stream is null and Properties.load throws a
    // NullPointerException.
    try (InputStream is = SpecChecker.class.getResourceAsStream("properties"))
    {
      props.load(is);
    }
    String tag = props.getProperty("tag");
    // A missing "names" key makes getProperty return null and split throw. Each comma-separated
    // name is prefixed in place, so with tag "hw2" and names "A.java,B.java" the array becomes
    // "src/hw2/A.java" and "src/hw2/B.java"; spaces after the commas are kept as part of the
    // names.
    String[] srcs = props.getProperty("names").split(",");
    for (int i = 0; i < srcs.length; i++)
      srcs[i] = "src/" + tag + "/" + srcs[i];

    // Stays null unless "submitdir" is exactly "yes"; a missing key defaults to "no", and any
    // other value, such as "Yes", also leaves it null.
    File dir = null;
    if (props.getProperty("submitdir", "no").equals("yes"))
      dir = new File("src/" + tag);

    // Runs before either grading or zipping, using the same tag that builds the source paths.
    SpecCheck.hasOccludingSpecCheckers(tag);

    // Only the first argument is examined, and it must equal "-g" exactly; any later arguments are
    // ignored.
    if (args.length > 0 && args[0].equals("-g"))
      System.out.println(SpecCheck.grade(SpecChecker.class));
    else
      SpecCheckZipper.run(SpecChecker.class, "YOUR_" + tag + "_SUBMISSION", dir, srcs);
  }

  /**
   * Returns a list of differences in modifiers based on an int containing a
   * correct set of modifiers and an int containing the tested set of
   * modifiers.
   * 
   * @param expected
   *    int containing correct set of modifiers from
   *    java.lang.reflect.Modifier
   * @param actual
   *    int containing tested set of modifiers for difference comparison
   *    from java.lang.reflect.Modifier
   * @return The string describing the differences between the two modifier
   *         sets.
   */
  public static String getModifierDiff(int expected, int actual)
  {
    // Checks one modifier bit at a time and adds a sentence for each bit that differs, so the
    // result is empty when the two masks agree on all six checked bits. The wording follows the
    // actual value: with expected public static (9) and actual public (1), static differs and
    // actual lacks it, giving "It should be static. ".
    String msg = "";
    if (Modifier.isStatic(expected) != Modifier.isStatic(actual))
      msg += "It should " + (Modifier.isStatic(actual) ? "not " : "")
          + "be static. ";
    if (Modifier.isPublic(expected) != Modifier.isPublic(actual))
      msg += "It should " + (Modifier.isPublic(actual) ? "not " : "")
          + "be public. ";
    if (Modifier.isProtected(expected) != Modifier.isProtected(actual))
      msg += "It should " + (Modifier.isProtected(actual) ? "not " : "")
          + "be protected. ";
    if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual))
      msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "")
          + "be private. ";
    if (Modifier.isFinal(expected) != Modifier.isFinal(actual))
      msg += "It should " + (Modifier.isFinal(actual) ? "not " : "")
          + "be final. ";
    // Interfaces also carry the abstract bit, so abstract is compared only when both masks agree
    // about being an interface; this keeps a single interface mismatch from also producing an
    // abstract sentence.
    if (Modifier.isInterface(expected) != Modifier.isInterface(actual))
      msg += "It should " + (Modifier.isInterface(actual) ? "not " : "")
          + "be interface. ";
    else if (Modifier.isAbstract(expected) != Modifier.isAbstract(actual))
      msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "")
          + "be abstract. ";
    return msg;
  }

  /**
   * Joins the canonical names of the given types, each followed by ".class" and separated by ", ",
   * so {String, int} gives "java.lang.String.class, int.class". An empty array yields the empty
   * string.
   */
  private static String getTypesList(Class<?>[] types)
  {
    String list = "";
    if (types.length > 0)
    {
      list += types[0].getCanonicalName() + ".class";
      for (int i = 1; i < types.length; i++)
        list += ", " + types[i].getCanonicalName() + ".class";
      return list;
    }
    else
      return list;
  }

  /**
   * Only confirms that both required classes load. Its order value of 0 is the lowest in this
   * class; the detailed checks use 10.
   */
  @Test
  @SpecCheckTest(order = 0)
  public void testForClasses() throws Exception
  {
    try
    {
      // Class.forName also initializes the class, so a student class whose static initializer
      // throws would surface here as an error rather than as a missing class.
      Class.forName("hw2.WasHere");
    }
    catch (ClassNotFoundException e)
    {
      fail("A class by the name of hw2.WasHere could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    catch (NoClassDefFoundError e)
    {
      fail("A class by the name of hw2.WasHere could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    // The second class is checked independently, but fail throws, so this step is reached only if
    // hw2.WasHere loaded.
    try
    {
      Class.forName("hw2.KeyholeIO");
    }
    catch (ClassNotFoundException e)
    {
      fail("A class by the name of hw2.KeyholeIO could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    catch (NoClassDefFoundError e)
    {
      fail("A class by the name of hw2.KeyholeIO could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
  }

  /**
   * Verifies hw2.WasHere in full: the class modifiers first, then main(String[]) and
   * convert(String, String). The first failed assertion ends the test, so later members are not
   * examined.
   */
  @Test
  @SpecCheckTest(order = 10)
  public void testHw2WasHere() throws Exception
  {
    try
    {
      Class<?> cls = Class.forName("hw2.WasHere");
      int expectedModifiers = Modifier.PUBLIC;
      // XOR with all ones is the bitwise complement, so this AND clears the abstract bit; PUBLIC
      // is 1, so the mask stays 1. The class must therefore be exactly public, and a final or
      // abstract class fails the equality check.
      expectedModifiers = expectedModifiers
          & (Modifier.ABSTRACT ^ 0xFFFFFFFF);
      int actualModifiers = cls.getModifiers();
      assertTrue("The modifiers for class hw2.WasHere are not correct. "
          + getModifierDiff(expectedModifiers, actualModifiers),
          expectedModifiers == actualModifiers);
    }
    catch (ClassNotFoundException e)
    {
      fail("A class by the name of hw2.WasHere could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    catch (NoClassDefFoundError e)
    {
      fail("A class by the name of hw2.WasHere could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    // These three variables are reused for each method checked below, with method overwritten by
    // each lookup.
    List<Class<?>> exceptions = null;
    List<Class<?>> outlawedExceptions = null;
    Method method = null;
    try
    {
      // getDeclaredMethod matches only methods declared in WasHere itself with exactly these
      // parameter types, so an inherited main or a main(String...) with a different parameter list
      // is not accepted. A String... parameter compiles to String[] and does match.
      method = Class.forName("hw2.WasHere").getDeclaredMethod("main",
          String[].class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a main method in class " + "hw2.WasHere taking 1 argument, having type java.lang.String[].");
    }
    // Reaching this line means the lookup succeeded, because fail throws; method is therefore
    // never null here.
    assertEquals(
        "Your method main(java.lang.String[]) in class "
            + "hw2.WasHere has the wrong return type.", void.class,
        method.getReturnType());
    // Starts from public | static = 9, then clears protected (4), private (2), synchronized (32)
    // and final (16), none of which are set, so the mask stays 9. The comparison is exact
    // equality, so any extra bit, such as strictfp or native, also fails.
    int expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    int actualModifiers = method.getModifiers();
    // getModifierDiff does not examine synchronized, strictfp or native, so a mismatch on those
    // bits alone produces this message with no advice appended.
    assertTrue(
        "The modifiers for method main(java.lang.String[]) in class "
            + "hw2.WasHere are not correct. "
            + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    // Each declared throws-clause type is checked for membership in the outlawed list. Because
    // that list is built empty here, contains returns false for every type and no assertion in
    // this loop can fail.
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method main(java.lang.String[]) in "
              + "class hw2.WasHere to handle and not throw "
              + exception.getName() + ".", outlawedExceptions
              .contains(exception));
    }
    try
    {
      // The same four-step check is repeated for convert: existence with two String parameters,
      // void return, exact public static modifiers, and declared exceptions.
      method = Class.forName("hw2.WasHere").getDeclaredMethod("convert",
          String.class, String.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a convert method in class "
          + "hw2.WasHere taking 2 arguments, having types java.lang.String, java.lang.String.");
    }
    assertEquals("Your method convert(java.lang.String, java.lang.String)"
        + " in class hw2.WasHere has the wrong return type.", void.class,
        method.getReturnType());
    // The mask is rebuilt from scratch rather than reused, giving the same value of 9 as for main.
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue("The modifiers for method convert(java.lang.String, "
        + "java.lang.String) in class hw2.WasHere are not correct. "
        + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method convert(java.lang.String,"
              + " java.lang.String) in class hw2.WasHere to handle"
              + " and not throw " + exception.getName() + ".",
          outlawedExceptions.contains(exception));
    }
  }

  /**
   * Verifies hw2.KeyholeIO the same way: the class must be exactly public, and each of six methods
   * must exist with the given parameter types, return void and be exactly public static. The
   * methods are checked in a fixed order, and the first failure stops the test.
   */
  @Test
  @SpecCheckTest(order = 10)
  public void testHw2KeyholeIO() throws Exception
  {
    try
    {
      // The class is loaded once per lookup throughout this test, with Class.forName called again
      // before each getDeclaredMethod.
      Class<?> cls = Class.forName("hw2.KeyholeIO");
      int expectedModifiers = Modifier.PUBLIC;
      expectedModifiers = expectedModifiers
          & (Modifier.ABSTRACT ^ 0xFFFFFFFF);
      int actualModifiers = cls.getModifiers();
      assertTrue("The modifiers for class hw2.KeyholeIO are not correct. "
          + getModifierDiff(expectedModifiers, actualModifiers),
          expectedModifiers == actualModifiers);
    }
    catch (ClassNotFoundException e)
    {
      fail("A class by the name of hw2.KeyholeIO could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    catch (NoClassDefFoundError e)
    {
      fail("A class by the name of hw2.KeyholeIO could not be found. "
          + "Check case, spelling, and that you created your class in the right package.");
    }
    List<Class<?>> exceptions = null;
    List<Class<?>> outlawedExceptions = null;
    Method method = null;
    try
    {
      // openKML must take a single PrintWriter. A parameter declared as a supertype such as Writer
      // does not match, because getDeclaredMethod compares parameter types exactly.
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "openKML", PrintWriter.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a openKML method in class "
          + "hw2.KeyholeIO taking 1 argument, having type java.io.PrintWriter.");
    }
    assertEquals(
        "Your method openKML(java.io.PrintWriter) in class "
            + "hw2.KeyholeIO has the wrong return type.", void.class,
        method.getReturnType());
    // Expected mask is again public | static (9); the four AND steps only clear bits that were
    // never set.
    int expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    int actualModifiers = method.getModifiers();
    assertTrue(
        "The modifiers for method openKML(java.io.PrintWriter) in class "
            + "hw2.KeyholeIO are not correct. "
            + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    // With an empty outlawed list, any declared exception, checked or unchecked, passes this loop.
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method openKML(java.io.PrintWriter) in "
              + "class hw2.KeyholeIO to handle and not throw "
              + exception.getName() + ".", outlawedExceptions
              .contains(exception));
    }
    try
    {
      // writePlacemark takes a PrintWriter followed by three Strings; the parameter order matters,
      // so the same types arranged differently are not found.
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "writePlacemark", PrintWriter.class, String.class,
          String.class, String.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a writePlacemark method in class "
          + "hw2.KeyholeIO taking 4 arguments, having types java.io.PrintWriter, java.lang.String, java.lang.String, java.lang.String.");
    }
    assertEquals(
        "Your method writePlacemark(java.io.PrintWriter, java.lang.String, "
            + "java.lang.String, java.lang.String) in class hw2.KeyholeIO "
            + "has the wrong return type.", void.class, method
            .getReturnType());
    // Same exact public static requirement as the other KeyholeIO methods.
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue("The modifiers for method writePlacemark"
        + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
        + " java.lang.String) in " + "class hw2.KeyholeIO are not correct. "
        + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method writePlacemark"
              + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
              + " java.lang.String) in " + "class hw2.KeyholeIO to handle"
              + " and not throw " + exception.getName() + ".",
          outlawedExceptions.contains(exception));
    }
    // closeKML has the same single PrintWriter parameter as openKML and is checked by the same
    // steps.
    try
    {
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "closeKML", PrintWriter.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a closeKML method in class "
          + "hw2.KeyholeIO taking 1 argument, having type java.io.PrintWriter.");
    }
    assertEquals(
        "Your method closeKML(java.io.PrintWriter) in class "
            + "hw2.KeyholeIO has the wrong return type.", void.class,
        method.getReturnType());
    // Rebuilt to 9 before the comparison, like every other method mask in this class.
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue(
        "The modifiers for method closeKML(java.io.PrintWriter) in class "
            + "hw2.KeyholeIO are not correct. "
            + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method closeKML(java.io.PrintWriter) in "
              + "class hw2.KeyholeIO to handle and not throw "
              + exception.getName() + ".", outlawedExceptions
              .contains(exception));
    }
    try
    {
      // writeRegion must have the same parameter list as writePlacemark: PrintWriter followed by
      // three Strings.
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "writeRegion", PrintWriter.class, String.class,
          String.class, String.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a writeRegion method in class "
          + "hw2.KeyholeIO taking 4 arguments, having types java.io.PrintWriter, java.lang.String, java.lang.String, java.lang.String.");
    }
    assertEquals(
        "Your method writeRegion(java.io.PrintWriter, java.lang.String, "
            + "java.lang.String, java.lang.String) in class hw2.KeyholeIO "
            + "has the wrong return type.", void.class, method
            .getReturnType());
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue("The modifiers for method writeRegion"
        + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
        + " java.lang.String) in " + "class hw2.KeyholeIO are not correct. "
        + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method writeRegion"
              + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
              + " java.lang.String) in " + "class hw2.KeyholeIO to handle"
              + " and not throw " + exception.getName() + ".",
          outlawedExceptions.contains(exception));
    }
    try
    {
      // writeLine is looked up with the same four parameter types as writeRegion and
      // writePlacemark.
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "writeLine", PrintWriter.class, String.class,
          String.class, String.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a writeLine method in class "
          + "hw2.KeyholeIO taking 4 arguments, having types java.io.PrintWriter, java.lang.String, java.lang.String, java.lang.String.");
    }
    assertEquals(
        "Your method writeLine(java.io.PrintWriter, java.lang.String, "
            + "java.lang.String, java.lang.String) in class hw2.KeyholeIO "
            + "has the wrong return type.", void.class, method
            .getReturnType());
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue("The modifiers for method writeLine"
        + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
        + " java.lang.String) in " + "class hw2.KeyholeIO are not correct. "
        + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method writeLine"
              + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
              + " java.lang.String) in " + "class hw2.KeyholeIO to handle"
              + " and not throw " + exception.getName() + ".",
          outlawedExceptions.contains(exception));
    }
    try
    {
      // writePin is the last method checked, again with a PrintWriter followed by three Strings.
      method = Class.forName("hw2.KeyholeIO").getDeclaredMethod(
          "writePin", PrintWriter.class, String.class,
          String.class, String.class);
    }
    catch (NoSuchMethodException e)
    {
      fail("You need a writePin method in class "
          + "hw2.KeyholeIO taking 4 arguments, having types java.io.PrintWriter, java.lang.String, java.lang.String, java.lang.String.");
    }
    assertEquals(
        "Your method writePin(java.io.PrintWriter, java.lang.String, "
            + "java.lang.String, java.lang.String) in class hw2.KeyholeIO "
            + "has the wrong return type.", void.class, method
            .getReturnType());
    expectedModifiers = Modifier.PUBLIC;
    expectedModifiers = expectedModifiers | Modifier.STATIC;
    expectedModifiers = expectedModifiers
        & (Modifier.PROTECTED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.PRIVATE ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.SYNCHRONIZED ^ 0xFFFFFFFF);
    expectedModifiers = expectedModifiers
        & (Modifier.FINAL ^ 0xFFFFFFFF);
    actualModifiers = method.getModifiers();
    assertTrue("The modifiers for method writePin"
        + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
        + " java.lang.String) in " + "class hw2.KeyholeIO are not correct. "
        + getModifierDiff(expectedModifiers, actualModifiers),
        expectedModifiers == actualModifiers);
    // The final exception check follows the same rule as the others: the outlawed list is empty,
    // so it cannot fail for any declared exception.
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList();
    for (Class<?> exception : exceptions)
    {
      assertFalse(
          "The specification requires method writePin"
              + "(java.io.PrintWriter, java.lang.String, java.lang.String,"
              + " java.lang.String) in " + "class hw2.KeyholeIO to handle"
              + " and not throw " + exception.getName() + ".",
          outlawedExceptions.contains(exception));
    }
  }

}
