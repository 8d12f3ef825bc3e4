/*
 * main works in three passes, each needing the one before. The first unpacks the AARs and collects
 * their res folders and package names, the second runs aapt once over all of them, and the third
 * writes test_config.properties. list, jars, unzip and deleteTree are the file helpers. list's
 * sorted order fixes the unpack order, and so which copy of a duplicate class ends up in the
 * classes folder, on every run. A missing AAR folder counts as empty, and an aapt exit code other
 * than 0 stops the build with an exception.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom in generate-sources, with the project folder as its argument. It
 * unpacks each AAR that maven-dependency-plugin copied to target/aars/main and target/aars/test,
 * puts their classes into target/classes and target/test-classes, runs Debian's aapt for R (the
 * app's and every library package's) and the resources APK, and writes the config that tells
 * Robolectric where those are.
 */
public class PrepareAndroid {
    /**
     * Reads the package attribute from an AAR's manifest text; only the first match counts, and a
     * manifest without one adds no package.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // The paths are made absolute because they go into aapt's arguments and into the
        // properties file read later.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/aapt");

        // resDirs keeps the main AARs in listing order for aapt's -S folders; packages and
        // unpacked are sorted sets, so a repeated name is kept once.
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> unpacked = new TreeSet<>();
        for (String scope : new String[] {"main", "test"}) {
            // Main AARs go to classes, and test-only AARs go to test-classes.
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            for (Path aar : list(target.resolve("aars/" + scope))) {
                String name = aar.getFileName().toString();
                // The test scope lists the main AARs again: those are unpacked once, for main.
                if (!name.endsWith(".aar") || !unpacked.add(name)) {
                    continue;
                }
                // For example, target/aars/main/foo-1.0.aar unpacks to
                // target/aars/unpacked/foo-1.0.
                Path dir = target.resolve("aars/unpacked/" + name.replace(".aar", ""));
                unzip(aar, dir);
                for (Path jar : jars(dir)) {
                    unzip(jar, classes);
                }
                // Only main AARs give R packages and resources; test AARs add classes only.
                if (scope.equals("main")) {
                    Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                    if (Files.isDirectory(dir.resolve("res"))) {
                        resDirs.add(dir.resolve("res").toString());
                    }
                }
            }
        }

        // Old R sources are removed first, so classes of a package no longer listed do not remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes package folders under -J, --auto-add-overlay lets library folders add new
        // resource names, and -I gives the framework APK to link against; the app's res is the
        // first -S folder, and aapt gives the first match left to right precedence, so the app's
        // resources win over the libraries'.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt ends.
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }

        // Robolectric reads this resource from the test classpath at
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=rennonor.loveanimator\n");
    }

    /**
     * Gives the sorted children of dir, or an empty list when dir is missing, so a scope with no
     * AARs is skipped.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    /** classes.jar and libs/*.jar of an unpacked AAR. */
    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            out.add(dir.resolve("classes.jar"));
        }
        for (Path p : list(dir.resolve("libs"))) {
            if (p.toString().endsWith(".jar")) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Extracts every entry under dest. An entry whose normalized path leaves dest, such as ../x,
     * is skipped, as is anything under META-INF.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are made here, since a zip need not list its directory
                    // entries.
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the current entry from the zip stream; a later file of
                    // the same path replaces an earlier one.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Reverse sorted order puts each child before its parent, so every folder is already empty
     * when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
