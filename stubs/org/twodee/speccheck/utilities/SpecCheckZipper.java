/*
 * Part of a small replacement for the SpecCheck library, written from SpecChecker's calls.
 */
package org.twodee.speccheck.utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.twodee.speccheck.SpecCheck;

/**
 * Bundles a submission's sources into a zip once all of its SpecChecker's checks pass.
 */
public class SpecCheckZipper
{
  /**
   * Runs the checker's checks and prints the message of each that fails. If all pass, writes
   * name.zip in the working folder with the listed sources and, if dir is not null, every file
   * under dir.
   * 
   * @param checker
   *    the SpecChecker class
   * @param name
   *    the zip's name, without .zip
   * @param dir
   *    a folder to bundle whole, or null
   * @param srcs
   *    the paths of the sources to bundle, relative to the working folder
   * @throws FileNotFoundException
   *    if a listed source does not exist; then no zip is written
   */
  public static void run(Class<?> checker, String name, File dir, String[] srcs)
      throws NoSuchMethodException, IllegalAccessException, IOException
  {
    List<Throwable> failures = new ArrayList<Throwable>();
    for (Throwable thrown : SpecCheck.runChecks(checker).values())
      if (thrown != null)
        failures.add(thrown);
    if (!failures.isEmpty())
    {
      for (Throwable thrown : failures)
        System.out.println(thrown.getMessage());
      System.out.println("Your submission was not bundled. Fix the problems above first, then "
          + "run the SpecChecker again.");
      return;
    }

    Set<String> entries = new LinkedHashSet<String>();
    for (String src : srcs)
    {
      if (!new File(src).isFile())
        throw new FileNotFoundException(src + " could not be found.");
      entries.add(src);
    }
    if (dir != null)
    {
      try (Stream<Path> paths = Files.walk(dir.toPath()))
      {
        for (Path path : paths.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          entries.add(path.toString().replace(File.separatorChar, '/'));
      }
    }

    File zip = new File(name + ".zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      for (String entry : entries)
      {
        out.putNextEntry(new ZipEntry(entry));
        Files.copy(new File(entry).toPath(), out);
        out.closeEntry();
      }
    }
    System.out.println("Your submission is bundled in " + zip.getAbsolutePath() + ".");
  }
}
