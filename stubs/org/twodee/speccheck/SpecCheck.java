/*
 * Part of a small replacement for the SpecCheck library, written from SpecChecker's calls.
 */
package org.twodee.speccheck;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Runs the checks of a SpecChecker, grades them, and looks for other SpecCheckers of the same
 * homework on the classpath.
 */
public class SpecCheck
{
  /**
   * Runs every method of the checker that carries SpecCheckTest, in ascending order and by name
   * where orders tie, each on a new instance of the checker.
   * 
   * @param checker
   *    the SpecChecker class
   * @return each check in the order it ran, mapped to what it threw, or to null if it passed
   */
  public static Map<Method, Throwable> runChecks(Class<?> checker)
      throws NoSuchMethodException, IllegalAccessException
  {
    List<Method> checks = new ArrayList<Method>();
    for (Method method : checker.getDeclaredMethods())
      if (method.isAnnotationPresent(SpecCheckTest.class))
        checks.add(method);
    checks.sort(Comparator.comparingInt(
        (Method m) -> m.getAnnotation(SpecCheckTest.class).order())
        .thenComparing(Method::getName));

    Map<Method, Throwable> results = new LinkedHashMap<Method, Throwable>();
    for (Method check : checks)
    {
      Throwable thrown = null;
      try
      {
        check.invoke(checker.getDeclaredConstructor().newInstance());
      }
      catch (InvocationTargetException e)
      {
        thrown = e.getCause();
      }
      catch (InstantiationException e)
      {
        thrown = e;
      }
      results.put(check, thrown);
    }
    return results;
  }

  /**
   * Returns the share of the checker's checks that pass, as a whole percentage rounded down.
   */
  public static int grade(Class<?> checker)
      throws NoSuchMethodException, IllegalAccessException
  {
    Map<Method, Throwable> results = runChecks(checker);
    int passed = 0;
    for (Throwable thrown : results.values())
      if (thrown == null)
        passed++;
    return 100 * passed / results.size();
  }

  /**
   * Looks through every folder and jar of the classpath for SpecChecker class files in a package
   * whose last part is the tag. If there is more than one, a warning naming each place is printed
   * to standard error, since only the first is run.
   * 
   * @param tag
   *    the homework's tag, such as hw2
   * @return true if more than one such SpecChecker was found
   */
  public static boolean hasOccludingSpecCheckers(String tag) throws IOException
  {
    String suffix = "/" + tag + "/SpecChecker.class";
    List<String> found = new ArrayList<String>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
    {
      File file = new File(entry);
      List<String> names = new ArrayList<String>();
      if (file.isDirectory())
      {
        try (Stream<Path> paths = Files.walk(file.toPath()))
        {
          for (Path path : paths.sorted().collect(Collectors.toList()))
            names.add(file.toPath().relativize(path).toString().replace(File.separatorChar, '/'));
        }
      }
      else if (file.isFile())
      {
        try (JarFile jar = new JarFile(file))
        {
          names.addAll(jar.stream().map(JarEntry::getName).collect(Collectors.toList()));
        }
      }
      for (String name : names)
        if (("/" + name).endsWith(suffix))
          found.add(entry + ": " + name);
    }
    if (found.size() <= 1)
      return false;
    System.err.println("Warning: more than one " + tag + " SpecChecker is on the classpath:");
    for (String place : found)
      System.err.println("  " + place);
    System.err.println("Only the first of them is run.");
    return true;
  }
}
