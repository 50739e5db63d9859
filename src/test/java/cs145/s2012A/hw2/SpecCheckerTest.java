package cs145.s2012A.hw2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;

import org.hamcrest.Matcher;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs SpecChecker as a student does: in a copy of the sample submission, compiled, with the
 * built classes, JUnit and the submission's classes on a child java's classpath.
 */
public class SpecCheckerTest
{
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Copies example/ into a new folder and compiles it to bin/. A faulty submission has convert
   * not static and, if keyholeIO is false, no KeyholeIO.
   */
  private Path submission(boolean convertStatic, boolean keyholeIO) throws IOException
  {
    Path dir = temp.newFolder().toPath();
    Path src = dir.resolve("src/hw2");
    Files.createDirectories(src);
    for (String name : new String[] { "WasHere.java", "KeyholeIO.java" })
      Files.copy(Paths.get("example/src/hw2", name), src.resolve(name));
    if (!convertStatic)
    {
      Path wasHere = src.resolve("WasHere.java");
      Files.writeString(wasHere, Files.readString(wasHere)
          .replace("public static void convert", "public void convert"));
    }
    if (!keyholeIO)
      Files.delete(src.resolve("KeyholeIO.java"));
    List<String> args = new ArrayList<String>(List.of("-d", dir.resolve("bin").toString()));
    try (Stream<Path> files = Files.list(src))
    {
      args.addAll(files.map(Path::toString).collect(Collectors.toList()));
    }
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
        args.toArray(new String[0])));
    return dir;
  }

  /**
   * Returns the folder or jar that holds the given class.
   */
  private static String home(Class<?> cls) throws Exception
  {
    return Paths.get(cls.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
  }

  /**
   * Runs java in dir with the built classes, JUnit, extra and bin on its classpath, and returns
   * what it printed to standard output and error.
   */
  private static String java(Path dir, String extra, String... args) throws Exception
  {
    String cp = String.join(File.pathSeparator, home(SpecChecker.class), home(Test.class),
        home(Matcher.class), extra, "bin");
    List<String> command = new ArrayList<String>(List.of(
        Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", cp));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).directory(dir.toFile())
        .redirectErrorStream(true).start();
    String out = new String(process.getInputStream().readAllBytes());
    process.waitFor();
    return out;
  }

  /**
   * JUnitCore passes the sample, and reports a faulty submission with SpecChecker's messages.
   */
  @Test
  public void specChecksRunWithJUnit() throws Exception
  {
    String junit = "org.junit.runner.JUnitCore";
    String checker = SpecChecker.class.getName();
    assertTrue(java(submission(true, true), "bin", junit, checker).contains("OK (3 tests)"));
    String out = java(submission(false, false), "bin", junit, checker);
    assertTrue(out, out.contains("Tests run: 3,  Failures: 3"));
    assertTrue(out, out.contains("The modifiers for method convert(java.lang.String, "
        + "java.lang.String) in class hw2.WasHere are not correct. It should be static."));
    assertTrue(out, out.contains("A class by the name of hw2.KeyholeIO could not be found."));
  }

  /**
   * getModifierDiff names each differing flag, reports an interface mismatch instead of an
   * abstract one, and gives "" when nothing differs.
   */
  @Test
  public void modifierDiffRules()
  {
    int ps = Modifier.PUBLIC | Modifier.STATIC;
    assertEquals("It should be static. ", SpecChecker.getModifierDiff(ps, Modifier.PUBLIC));
    assertEquals("It should not be static. It should not be public. It should be private. ",
        SpecChecker.getModifierDiff(Modifier.PRIVATE, ps));
    assertEquals("It should not be final. ",
        SpecChecker.getModifierDiff(ps, ps | Modifier.FINAL));
    assertEquals("It should be interface. ", SpecChecker.getModifierDiff(
        Modifier.PUBLIC | Modifier.INTERFACE | Modifier.ABSTRACT, Modifier.PUBLIC));
    assertEquals("It should be abstract. ",
        SpecChecker.getModifierDiff(Modifier.ABSTRACT, 0));
    assertEquals("", SpecChecker.getModifierDiff(ps, ps));
  }

  /**
   * -g prints the share of checks that pass, rounded down.
   */
  @Test
  public void gradeIsPrinted() throws Exception
  {
    String checker = SpecChecker.class.getName();
    assertEquals("100", java(submission(true, true), "bin", checker, "-g").trim());
    assertEquals("33", java(submission(true, false), "bin", checker, "-g").trim());
  }

  /**
   * With no argument the sample's two sources are zipped as they are, and a faulty submission is
   * reported and not zipped.
   */
  @Test
  public void bundleWritesZipOnlyWhenChecksPass() throws Exception
  {
    Path dir = submission(true, true);
    java(dir, "bin", SpecChecker.class.getName());
    try (ZipFile zip = new ZipFile(dir.resolve("YOUR_hw2_SUBMISSION.zip").toFile()))
    {
      List<String> names = zip.stream().map(ZipEntry::getName).collect(Collectors.toList());
      assertEquals(List.of("src/hw2/WasHere.java", "src/hw2/KeyholeIO.java"), names);
      for (String name : names)
        assertArrayEquals(Files.readAllBytes(dir.resolve(name)),
            zip.getInputStream(zip.getEntry(name)).readAllBytes());
    }

    dir = submission(false, true);
    String out = java(dir, "bin", SpecChecker.class.getName());
    assertTrue(out, out.contains("It should be static."));
    assertTrue(out, out.contains("not bundled"));
    assertFalse(Files.exists(dir.resolve("YOUR_hw2_SUBMISSION.zip")));
  }

  /**
   * A listed source that is missing ends the bundle with a FileNotFoundException and no zip.
   */
  @Test
  public void bundleStopsOnMissingSource() throws Exception
  {
    Path dir = submission(true, true);
    Files.delete(dir.resolve("src/hw2/KeyholeIO.java"));
    String out = java(dir, "bin", SpecChecker.class.getName());
    assertTrue(out, out.contains("FileNotFoundException: src/hw2/KeyholeIO.java"));
    assertFalse(Files.exists(dir.resolve("YOUR_hw2_SUBMISSION.zip")));
  }

  /**
   * A second hw2 SpecChecker on the classpath is warned of, naming both places, before the grade.
   */
  @Test
  public void occludingSpecCheckerIsWarned() throws Exception
  {
    Path dir = submission(true, true);
    Path old = dir.resolve("old/cs145/f2011/hw2");
    Files.createDirectories(old);
    Files.copy(Paths.get(home(SpecChecker.class), "cs145/s2012A/hw2/SpecChecker.class"),
        old.resolve("SpecChecker.class"));
    String out = java(dir, "old", SpecChecker.class.getName(), "-g");
    assertTrue(out, out.contains("more than one hw2 SpecChecker"));
    assertTrue(out, out.contains(home(SpecChecker.class) + ": cs145/s2012A/hw2/SpecChecker.class"));
    assertTrue(out, out.contains("old: cs145/f2011/hw2/SpecChecker.class"));
    assertTrue(out, out.trim().endsWith("100"));
  }
}
