/*
 * Prepares Android resources and library classes for a plain JVM build. main scans target/aars and
 * then target/aars-test, and unzips each AAR once into target/aar/NAME, mending its res folder
 * through mendResources and mend. It copies the AAR's jar classes into classes or test-classes,
 * and collects the res folders and manifest packages of main-scope AARs. It then runs aapt once
 * over the app's res plus those folders to write R sources and resources.ap_. Any aapt failure
 * ends the build with an exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven (exec-maven-plugin): unpacks the AARs that dependency:copy-dependencies
 * left in target/aars (main) and target/aars-test (all scopes), puts their classes on the class
 * path, mends their resources for Debian's aapt, then runs aapt to make R for the app and every
 * library package and the resource package Robolectric loads.
 * Usage: java build/AndroidResources.java PROJECT_DIR TARGET_DIR
 */
public class AndroidResources {
    /**
     * Matches a folder name ending in -v and digits and captures the API level: "values-night-v31"
     * gives 31, while "drawable" does not match.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");
    /**
     * Takes the first package attribute found in the manifest text by plain regex, without parsing
     * XML.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * args[0] is the project folder and args[1] the target folder; with fewer arguments this
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path unpacked = target.resolve("aar");
        Set<String> mainAars = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // "aars" comes first, so mainAars holds every main name before aars-test is read. A
        // test-scope AAR with a main name is then skipped, because its classes and resources are
        // already in place.
        for (String scope : new String[] {"aars", "aars-test"}) {
            Path dir = target.resolve(scope);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // The sort keeps the order stable. Because unzipClasses never overwrites a file,
                // the alphabetically first AAR wins when two jars hold the same class.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                boolean main = scope.equals("aars");
                if (main) {
                    mainAars.add(name);
                } else if (mainAars.contains(name)) {
                    continue;
                }
                Path out = unpacked.resolve(name);
                // An existing folder is reused as it is, so mending runs only on first unpack;
                // deleting target/aar forces a fresh unzip.
                if (!Files.isDirectory(out)) {
                    unzip(aar, out);
                    mendResources(out.resolve("res"));
                }
                Path classes = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) {
                    jars.add(out.resolve("classes.jar"));
                }
                if (Files.isDirectory(out.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    unzipClasses(jar, classes);
                }
                // Only main-scope res folders join the aapt call; test-only AARs contribute
                // classes alone.
                if (main && Files.isDirectory(out.resolve("res"))) {
                    resDirs.add(out.resolve("res").toString());
                }
                Path rTxt = out.resolve("R.txt");
                // A missing or empty R.txt marks a library without resources, so its package gets
                // no R class.
                if (main && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = PACKAGE.matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // --auto-add-overlay lets library folders add resources the app lacks; the
        // framework-res.apk supplies the android: resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", project.resolve("src/main/res").toString()));
        // Each library folder becomes one more -S after the app's own, in scan order.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // --extra-packages makes aapt write the same R for every listed package, joined like
        // "a.b:c.d".
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // -m creates package folders for the R files under gen, and -F writes the packaged
        // resources file.
        cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt exits; its output goes straight to this process's console
        // through inheritIO.
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    /**
     * Writes every file entry of zip under out, replacing existing files. Directory entries are
     * skipped because each file creates its own parents, and entries whose normalized path leaves
     * out, such as "../x", are dropped.
     */
    static void unzip(Path zip, Path out) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Copies jar content into out, except directories, META-INF (META-INF/services is kept so
     * service registrations survive) and module-info.class. A file that already exists is never
     * overwritten, so the first jar copied wins.
     */
    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                        || n.equals("module-info.class")) {
                    continue;
                }
                Path dest = out.resolve(n).normalize();
                if (!dest.startsWith(out) || Files.exists(dest)) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, dest);
                }
            }
        }
    }

    /** Rewrites what aapt2 accepts and this aapt refuses; drops folders for API 30 and newer. */
    static void mendResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.toList();
        }
        for (Path dir : dirs) {
            Matcher m = VERSIONED.matcher(dir.getFileName().toString());
            // The whole folder is deleted when its level is 30 or more: layout-v30 goes,
            // values-v29 stays.
            if (m.matches() && Integer.parseInt(m.group(1)) >= 30) {
                deleteTree(dir);
                continue;
            }
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                files = s.filter(p -> p.toString().endsWith(".xml")).toList();
            }
            for (Path f : files) {
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                // Folders whose names start with "values" get the value-file rewrites, and all
                // others only the id rewrite; a file is written back only when its text changed.
                String fixed = mend(xml, dir.getFileName().toString().startsWith("values"));
                if (!fixed.equals(xml)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    static String mend(String xml, boolean values) {
        if (!values) {
            return xml.replaceAll("\"@id/", "\"@+id/");
        }
        // A bare <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose value ends in %, such as 50%, becomes an item with fraction format.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Each declare-styleable block is rebuilt on its own; (?s) lets the lazy .*? span lines,
        // so the match ends at that block's first closing tag.
        Matcher styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (styleable.find()) {
            String block = styleable.group();
            // seen is reset per block, so a name may appear in several blocks but only once inside
            // each.
            Set<String> seen = new LinkedHashSet<>();
            Matcher attr = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (attr.find()) {
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(attr.group(1));
                String tag = attr.group();
                // For android: attributes the first format attribute is removed, since they refer
                // to framework attributes that are already defined.
                if (name.find() && name.group(1).startsWith("android:")) {
                    tag = tag.replaceFirst("\\s+format=\"[^\"]*\"", "");
                }
                // find(0) restarts the name search so group(1) is valid again. An attr without a
                // name is always kept, and a repeated name is replaced by "" and so removed. For
                // example, two android:text attrs in one block leave a single one without format.
                attr.appendReplacement(b, !name.find(0) || seen.add(name.group(1)) ? Matcher.quoteReplacement(tag) : "");
            }
            attr.appendTail(b);
            styleable.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        styleable.appendTail(sb);
        return sb.toString();
    }

    /**
     * Reverse path order puts children before their parent, so each folder is already empty when
     * it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
