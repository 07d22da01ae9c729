// Build step, run by the pom as `java tools/AndroidRes.java key=value ...`: compiles the app's and the AARs'
// resources with Debian's aapt v1 and writes the R classes and Robolectric's test_config.properties.
//  1. copies each res folder (the app's, then the AARs' by R.txt size) to out/, rewriting what aapt v1 rejects:
//     <id> tags, <macro>s, format= on android: attrs in styleables and repeated attrs, fraction <dimen>s,
//     forward "@id/" in non-values XML, and inline <aapt:attr> resources (moved to files of their own);
//  2. builds a "framework supplement" package (id 0x01) holding the framework resources that the res folders use
//     and the API-29 framework-res.apk lacks (android:lStar, system colours), with their real ids from android-all;
//  3. runs aapt package on the app's manifest, giving resources.ap_, the app's R and R.txt;
//  4. writes a trimmed R for each AAR package (its R.txt's symbols, the app's values) and for each other package
//     that the sources import R from (the app's own symbols and those the sources name).
// With the app's res it writes raw/aboutlibraries.json, from the POMs of the libraries that the pom pins for the app.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.*;
import org.w3c.dom.*;

/**
 * Every step shares the static state below, so main's order matters: macros must be collected
 * before any copy, and every copy must finish, filling frameworkRefs, before buildSupplement reads
 * them.
 */
public class AndroidRes {
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Filled from the key=value arguments. The code reads the keys out, aars, rOut, res, manifest,
     * framework, src, testConfig, androidAll, pom and repo, and a missing one yields null.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * Maps a macro name to its trimmed body. The first definition wins, in the order of
     * resSources: the app's res first, then the AARs.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Filled by collectFrameworkRefs from the manifest and from every copied XML file. Being a
     * TreeSet, it gives the supplement's values.xml and public.xml a sorted, repeatable order.
     */
    static Set<String> frameworkRefs = new TreeSet<>(); // "type/name"

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself contain '='. An argument with no '='
        // makes substring throw StringIndexOutOfBoundsException.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        Path out = Paths.get(arg.get("out"));
        Path aars = Paths.get(arg.get("aars"));
        Path rOut = Paths.get(arg.get("rOut"));
        // Both trees are emptied first, so nothing from an earlier run, such as an extracted
        // aapt_inline_ file, survives into this one.
        deleteTree(out); deleteTree(rOut);
        Files.createDirectories(out); Files.createDirectories(rOut);

        // AAR res folders, largest R.txt first (consumers before their dependencies)
        List<Path> aarDirs = new ArrayList<>();
        for (String kind : new String[]{"main", "test"}) {
            Path d = aars.resolve(kind);
            if (!Files.isDirectory(d)) continue;
            // Each AAR is expected at aars/main/<name>/x or aars/test/<name>/x, and entries
            // without an x directory are ignored.
            try (Stream<Path> s = Files.list(d)) { s.map(p -> p.resolve("x")).filter(Files::isDirectory).forEach(aarDirs::add); }
        }
        // A missing R.txt has size 0 and sorts last. For example, an R.txt of 5000 bytes comes
        // before one of 1200, and equal sizes fall back to path order so the order is repeatable.
        aarDirs.sort(Comparator.comparingLong((Path p) -> size(p.resolve("R.txt"))).reversed().thenComparing(Path::toString));

        List<Path> resSources = new ArrayList<>();
        resSources.add(Paths.get(arg.get("res")));
        for (Path a : aarDirs) if (Files.isDirectory(a.resolve("res"))) resSources.add(a.resolve("res"));
        // All macros are gathered before any copy because copyRes inlines @macro/ references,
        // which may be defined in another AAR's res.
        for (Path r : resSources) collectMacros(r);

        List<Path> resDirs = new ArrayList<>();
        Path appRes = out.resolve("app-res");
        copyRes(Paths.get(arg.get("res")), appRes);
        // The JSON goes into the copied app res, so aapt packages it as a raw resource. It must
        // come after copyRes, since deleteTree emptied out.
        writeLicenses(appRes.resolve("raw/aboutlibraries.json"));
        resDirs.add(appRes);
        for (Path a : aarDirs) {
            if (!Files.isDirectory(a.resolve("res"))) continue;
            // The destination is named after the AAR's folder, the parent of x.
            Path dst = out.resolve("aar-res").resolve(a.getParent().getFileName().toString());
            copyRes(a.resolve("res"), dst);
            // copyRes creates directories only for files it copies, so a res folder with no files
            // leaves no dst and is not passed to aapt.
            if (Files.isDirectory(dst)) resDirs.add(dst);
        }

        // The manifest's own android: references count too, so the supplement covers them.
        collectFrameworkRefs(Files.readString(Paths.get(arg.get("manifest"))));
        Path framework = Paths.get(arg.get("framework"));
        // Runs only now, because frameworkRefs is complete only once every res folder and the
        // manifest have been scanned.
        Path supplement = buildSupplement(out, framework);

        Path manifest = out.resolve("AndroidManifest.xml");
        Files.copy(Paths.get(arg.get("manifest")), manifest, StandardCopyOption.REPLACE_EXISTING);
        // -m puts R.java under gen/ by package path, and --auto-add-overlay lets a later -S folder
        // add resources that earlier ones lack. The supplement is included alongside
        // framework-res, so its 0x01 ids resolve @android: references that framework-res does not
        // define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", supplement.toString(), "-I", framework.toString()));
        // aapt v1 gives the first -S folder that defines a resource precedence, so the app's res
        // wins over the AARs', and larger R.txt AARs win over smaller ones.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path gen = out.resolve("gen");
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);

        String appPkg = manifestPackage(manifest);
        Path appR;
        // Takes the first R.java under gen, the one aapt wrote for the manifest's package.
        try (Stream<Path> s = Files.walk(gen)) { appR = s.filter(p -> p.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        Path appRDst = rOut.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appRDst.getParent());
        // Plain copy without REPLACE_EXISTING works because rOut was deleted at the start.
        Files.copy(appR, appRDst);

        // Keys look like "string app_name", and each value is the whole line, e.g. "int string
        // app_name 0x7f0e001b".
        Map<String, String> values = readRTxt(out.resolve("R.txt")); // "type name" -> line
        Set<String> librarySymbols = new HashSet<>();
        // The app's package is marked first, so an AAR that shares it never overwrites the app's
        // full R.
        Set<String> done = new HashSet<>(Set.of(appPkg));
        for (Path a : aarDirs) {
            Path rtxt = a.resolve("R.txt");
            // An AAR with an empty or missing R.txt gets no R, and its symbols do not count as
            // library symbols.
            if (size(rtxt) == 0) continue;
            String pkg = manifestPackage(a.resolve("AndroidManifest.xml"));
            Map<String, String> own = readRTxt(rtxt);
            // These are added before the duplicate-package check, so an AAR whose package already
            // has an R still marks its symbols as library ones.
            librarySymbols.addAll(own.keySet());
            if (!done.add(pkg)) continue;
            // The AAR's R.txt supplies only the names; the values come from this aapt run, so ids
            // match resources.ap_. Names missing from the app's R.txt are dropped by writeR.
            writeR(rOut, pkg, own.keySet(), values);
        }
        // the other packages that the sources take R from get the app's own symbols and those the sources name
        Path src = Paths.get(arg.get("src"));
        Set<String> pkgs = new TreeSet<>();
        Set<String> named = new HashSet<>();
        // Matches "import a.b.R" and "import a.b.R.string", with or without a semicolon, capturing
        // the package and any nested class.
        Pattern imp = Pattern.compile("(?m)^import\\s+([\\w.]+)\\.R(?:\\.(\\w+))?\\s*;?\\s*$");
        Pattern ref = Pattern.compile("\\bR\\s*\\.\\s*(\\w+)\\s*\\.\\s*(\\w+)");
        Pattern pkgDecl = Pattern.compile("(?m)^package\\s+([\\w.]+)");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                Matcher m = imp.matcher(text);
                boolean imported = false;
                while (m.find()) {
                    pkgs.add(m.group(1)); imported = true;
                    if (m.group(2) != null) {
                        // After "import a.b.R.string", a use such as "string.title" is recorded as
                        // "string title". The group holds only word characters, so it is used in
                        // the pattern unquoted.
                        Matcher u = Pattern.compile("\\b" + m.group(2) + "\\.(\\w+)").matcher(text);
                        while (u.find()) named.add(m.group(2) + " " + u.group(1));
                    }
                }
                Matcher r = ref.matcher(text);
                boolean refs = false;
                // Records every qualified use, e.g. "R.drawable.icon" gives "drawable icon".
                while (r.find()) { named.add(r.group(1) + " " + r.group(2)); refs = true; }
                Matcher p = pkgDecl.matcher(text);
                // A file that uses R without importing it takes R from its own package, so that
                // package gets one.
                if (refs && !imported && p.find()) pkgs.add(p.group(1));
            }
        }
        Set<String> appSymbols = new TreeSet<>();
        // The app's symbols are those no AAR R.txt lists, plus library symbols that the sources
        // name.
        for (String k : values.keySet()) if (!librarySymbols.contains(k) || named.contains(k)) appSymbols.add(k);
        for (String k : named) if (values.containsKey(k)) appSymbols.add(k);
        // Packages that already have an R (the app's and the AARs') are skipped, and every
        // remaining package gets the same symbol set.
        for (String pkg : pkgs) if (done.add(pkg)) writeR(rOut, pkg, appSymbols, values);

        Path testConfig = Paths.get(arg.get("testConfig"));
        Files.createDirectories(testConfig.getParent());
        // These absolute paths point at the packaged resources and the copied manifest, and name
        // the app's package.
        Files.writeString(testConfig, "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n");
    }

    // ---------------------------------------------------------------- R classes

    static Map<String, String> readRTxt(Path p) throws IOException {
        // An R.txt line is "int type name value" or "int[] styleable name { ... }". The split
        // limit of 4 keeps the braced list whole, shorter lines are ignored, and a repeated key
        // keeps its last line.
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(p)) {
            String[] t = l.split(" ", 4);
            if (t.length == 4) m.put(t[1] + " " + t[2], l);
        }
        return m;
    }

    static void writeR(Path rOut, String pkg, Collection<String> symbols, Map<String, String> values) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        // Symbols are sorted, and types are sorted by the TreeMap, so the generated file is the
        // same from run to run. Symbols absent from values are skipped.
        for (String k : new TreeSet<>(symbols)) {
            String line = values.get(k);
            if (line == null) continue;
            String[] t = line.split(" ", 4);
            // For example, "int[] styleable Foo { 0x7f040001, 0x7f040002 }" becomes "public static
            // final int[] Foo = { 0x7f040001, 0x7f040002 };", which is a valid Java array
            // initializer.
            String decl = t[0].equals("int[]")
                    ? "public static final int[] " + t[2] + " = " + t[3] + ";"
                    : "public static final int " + t[2] + " = " + t[3] + ";";
            byType.computeIfAbsent(t[1], x -> new ArrayList<>()).add(decl);
        }
        StringBuilder b = new StringBuilder("/* Generated by tools/AndroidRes.java from aapt's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            b.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) b.append("    ").append(d).append('\n');
            b.append("  }\n");
        }
        b.append("}\n");
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b.toString());
    }

    // ---------------------------------------------------------------- res rewriting

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose immediate folder name starts with "values" are read.
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
            }
        }
    }

    static String inlineMacros(String text) {
        // Files without any macro reference skip the regex entirely.
        if (!text.contains("@macro/")) return text;
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(b);
        return b.toString();
    }

    static void copyRes(Path from, Path to) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path dst = to.resolve(from.relativize(f).toString());
            Files.createDirectories(dst.getParent());
            String dir = f.getParent().getFileName().toString();
            // Non-XML files are copied byte for byte.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // References are collected from the text as written, before any rewriting.
            collectFrameworkRefs(text);
            if (dir.startsWith("values")) {
                // Definitions are dropped and references inlined, so no <macro> or @macro/ reaches
                // aapt from values files.
                text = MACRO.matcher(text).replaceAll("");
                text = inlineMacros(text);
                // For example, <id name="x"/> becomes <item type="id" name="x"/>, and the form
                // with a body is rewritten the same way.
                text = text.replaceAll("<id(\\s+name=\"[^\"]*\"\\s*)/>", "<item type=\"id\"$1/>")
                        .replaceAll("<id(\\s+name=\"[^\"]*\"\\s*)>([^<]*)</id>", "<item type=\"id\"$1>$2</item>");
                // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%</item>. Only bodies ending in '%' match.
                text = text.replaceAll("<dimen(\\s+name=\"[^\"]*\")\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
                text = fixStyleables(text);
            } else {
                text = inlineMacros(text);
                // Every quoted "@id/ becomes "@+id/, so an id used before any file declares it is
                // created rather than rejected.
                text = text.replace("\"@id/", "\"@+id/");
                // The base is the file name up to its first dot, e.g. "ic_play.xml" gives
                // "ic_play".
                if (text.contains("aapt:attr")) text = extractInline(text, to, dir, stripExt(f.getFileName().toString()));
            }
            Files.writeString(dst, text, StandardCharsets.UTF_8);
        }
    }

    static String fixStyleables(String text) {
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            // Within each styleable, tags naming an android: attr lose their format, e.g. <attr
            // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
            Matcher fa = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(m.group(2));
            StringBuffer fb = new StringBuffer();
            while (fa.find()) fa.appendReplacement(fb, Matcher.quoteReplacement(fa.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            fa.appendTail(fb);
            String body = fb.toString();
            Set<String> seen = new HashSet<>();
            // Keeps the first <attr> of each name and drops later ones along with their bodies.
            // seen is fresh for each styleable, so one attr shared by two styleables stays in
            // both.
            Matcher a = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuffer nb = new StringBuffer();
            while (a.find()) a.appendReplacement(nb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(nb);
            // Quoted because the styleable text may contain '$'.
            m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) + nb + m.group(3)));
        }
        m.appendTail(b);
        return b.toString();
    }

    static String stripExt(String n) { int i = n.indexOf('.'); return i < 0 ? n : n.substring(0, i); }

    /**
     * Shared across all files, so drawable/foo.xml and drawable-v24/foo.xml still yield distinct
     * names such as aapt_inline_foo_0 and aapt_inline_foo_1.
     */
    static int inlineCount = 0;

    static String extractInline(String text, Path resRoot, String dir, String base) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        boolean changed = true;
        // Each pass moves at most one aapt:attr and then rescans, because removing a node shifts
        // the live NodeList's indexes.
        while (changed) {
            changed = false;
            NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            // innermost first, so a moved resource holds no aapt:attr of its own
            for (int i = list.getLength() - 1; i >= 0 && !changed; i--) {
                Element attr = (Element) list.item(i);
                // An aapt:attr that still contains another is left for a later pass, after its
                // inner one has been moved.
                if (attr.getElementsByTagNameNS(AAPT_NS, "attr").getLength() > 0) continue;
                Element child = null;
                // The last element child is the one moved. An aapt:attr with no element child is
                // left in place.
                for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) child = (Element) n;
                if (child == null) continue;
                // The folder follows the root tag, e.g. objectAnimator goes to animator and
                // pathInterpolator to interpolator. Every other tag, such as vector, goes to
                // drawable.
                String type = switch (child.getLocalName() == null ? child.getTagName() : child.getLocalName()) {
                    case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
                    case "pathInterpolator", "linearInterpolator", "accelerateInterpolator", "decelerateInterpolator",
                         "accelerateDecelerateInterpolator", "overshootInterpolator", "anticipateInterpolator" -> "interpolator";
                    default -> "drawable";
                };
                String name = "aapt_inline_" + base + "_" + (inlineCount++);
                Document nd = f.newDocumentBuilder().newDocument();
                Element copy = (Element) nd.importNode(child, true);
                // The new root declares the android prefix itself, because the prefix was declared
                // on the original file's root, which is not copied.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                nd.appendChild(copy);
                // The new file goes in an unqualified folder of the copied res root, so it is
                // compiled with that root.
                Path file = resRoot.resolve(type).resolve(name + ".xml");
                Files.createDirectories(file.getParent());
                Files.writeString(file, serialize(nd));
                Element parent = (Element) attr.getParentNode();
                String attrName = attr.getAttribute("name");
                String ref = "@" + type + "/" + name;
                // For example, <aapt:attr name="android:drawable"><vector/></aapt:attr> becomes
                // android:drawable="@drawable/aapt_inline_foo_0" on the parent element.
                if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attrName, ref);
                else parent.setAttribute(attrName, ref);
                parent.removeChild(attr);
                changed = true;
            }
        }
        return serialize(doc);
    }

    static String serialize(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    // ---------------------------------------------------------------- framework supplement

    static final Pattern FW_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Matches attribute uses like " android:lStar=" and style or styleable names like
     * name="android:windowBackground". "xmlns:android=" does not match, since "android:" there
     * follows "xmlns:", not whitespace.
     */
    static final Pattern FW_ATTR = Pattern.compile("(?:\\sandroid:(\\w+)\\s*=|name=\"android:(\\w+)\")");

    static void collectFrameworkRefs(String text) {
        Matcher m = FW_REF.matcher(text);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (text.charAt(m.start()) == '?' && m.group(1) == null) type = "attr";
            frameworkRefs.add(type + "/" + m.group(2));
        }
        Matcher a = FW_ATTR.matcher(text);
        while (a.find()) frameworkRefs.add("attr/" + (a.group(1) != null ? a.group(1) : a.group(2)));
    }

    static Path buildSupplement(Path out, Path framework) throws Exception {
        Set<String> known = new HashSet<>();
        // The dump lists what framework-res already defines. Only spec lines with exactly this
        // flags value count as known.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) known.add(m.group(1) + "/" + m.group(2)); }
        }
        // Output is read to its end before waiting, so aapt cannot stall on a full pipe.
        p.waitFor();
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        // The null parent means android.R comes only from the android-all jar, not from this
        // tool's classpath.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(arg.get("androidAll")).toUri().toURL()}, null)) {
            for (String ref : frameworkRefs) {
                if (known.contains(ref)) continue;
                String[] tn = ref.split("/");
                String type = tn[0], name = tn[1];
                int id;
                // Field names use '_' where resource names use '.', e.g. style Theme.Material is
                // field Theme_Material. A type class or field that is not found skips the
                // reference.
                try { id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null); }
                catch (ReflectiveOperationException | LinkageError e) { continue; }
                String def = switch (type) {
                    // Each resource type gets a minimal definition so aapt can give it an entry.
                    // Types not listed yield null and are skipped.
                    case "attr" -> "<attr name=\"" + name + "\" format=\"" + (name.equals("lStar") ? "float" : "reference|color|dimension|float|integer|string|boolean|fraction") + "\"/>";
                    case "color" -> "<color name=\"" + name + "\">#00000000</color>";
                    case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                    case "string" -> "<string name=\"" + name + "\"></string>";
                    case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                    case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
                    case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                    case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                    case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                    default -> null;
                };
                if (def == null) continue;
                values.append("  ").append(def).append('\n');
                // %08x zero-pads the id, e.g. 16844359 becomes 0x01010647, and public.xml pins the
                // resource to that id.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
        }
        values.append("</resources>\n"); pub.append("</resources>\n");
        Path dir = out.resolve("framework-supplement");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values);
        Files.writeString(dir.resolve("res/values/public.xml"), pub);
        // The package is "android", so @android: references in the app's res can resolve against
        // this APK.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Path apk = out.resolve("framework-supplement.apk");
        // -x makes aapt assign framework-style ids in package 0x01 instead of the app's 0x7f.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---------------------------------------------------------------- licences

    // AboutLibraries' JSON, which licenses.LicensesActivity reads: each library that the pom pins for the app (no
    // scope: neither test nor provided) with its version, its POM's name and web site, and the licences that its POM,
    // or else the nearest parent POM that names any, names.
    static void writeLicenses(Path json) throws Exception {
        XPath x = XPathFactory.newInstance().newXPath();
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // Only dependencies with no <scope> element are listed, so test and provided ones are left
        // out.
        NodeList deps = (NodeList) x.evaluate("/project/dependencies/dependency[not(scope)]", db.parse(arg.get("pom")), XPathConstants.NODESET);
        List<String> libraries = new ArrayList<>();
        Map<String, String> licenses = new TreeMap<>();
        for (int i = 0; i < deps.getLength(); i++) {
            String g = x.evaluate("groupId", deps.item(i)), a = x.evaluate("artifactId", deps.item(i)), v = x.evaluate("version", deps.item(i));
            // The dependency's version is read as written in the pom.
            Document pom = db.parse(pomFile(g, a, v));
            String name = x.evaluate("/project/name", pom), site = x.evaluate("/project/url", pom);
            NodeList named;
            // Climbs parent POMs until one names a licence or none has a parent. The name and web
            // site still come from the dependency's own POM, and a chain with no licences gives an
            // empty list.
            while ((named = (NodeList) x.evaluate("/project/licenses/license", pom, XPathConstants.NODESET)).getLength() == 0
                    && !x.evaluate("/project/parent/artifactId", pom).isEmpty())
                pom = db.parse(pomFile(x.evaluate("/project/parent/groupId", pom), x.evaluate("/project/parent/artifactId", pom), x.evaluate("/project/parent/version", pom)));
            List<String> ids = new ArrayList<>();
            for (int j = 0; j < named.getLength(); j++) {
                // Licences are keyed by their quoted name, so libraries sharing a name share one
                // entry, and for the same name the last url read wins.
                String id = quote(x.evaluate("name", named.item(j)));
                ids.add(id);
                licenses.put(id, "{\"name\": " + id + ", \"url\": " + quote(x.evaluate("url", named.item(j))) + "}");
            }
            // Name and website are left out when blank, while uniqueId, artifactVersion and
            // licenses are always written.
            libraries.add("{\"uniqueId\": " + quote(g + ":" + a) + ", \"artifactVersion\": " + quote(v)
                    + (name.isBlank() ? "" : ", \"name\": " + quote(name)) + (site.isBlank() ? "" : ", \"website\": " + quote(site))
                    + ", \"licenses\": [" + String.join(", ", ids) + "]}");
        }
        Files.createDirectories(json.getParent());
        Files.writeString(json, "{\"libraries\": [\n" + String.join(",\n", libraries) + "\n], \"licenses\": {\n"
                + licenses.entrySet().stream().map(e -> e.getKey() + ": " + e.getValue()).collect(Collectors.joining(",\n")) + "\n}}\n");
    }

    /**
     * Uses the Maven repository layout, e.g. org.example:lib:1.0 gives
     * <repo>/org/example/lib/1.0/lib-1.0.pom.
     */
    static File pomFile(String g, String a, String v) { return Paths.get(arg.get("repo"), g.replace('.', '/'), a, v, a + "-" + v + ".pom").toFile(); }

    /**
     * Backslashes are escaped before quotes, so the backslashes added for quotes are not doubled.
     */
    static String quote(String s) { return "\"" + s.trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    // ---------------------------------------------------------------- helpers

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw text, without parsing the XML.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * A missing or unreadable file counts as size 0.
     */
    static long size(Path p) { try { return Files.size(p); } catch (IOException e) { return 0; } }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                // Lines containing these two aapt warning texts are dropped, and the rest are
                // printed only after the process ends.
                if (l.contains("entry count inconsistent") || l.contains("ResourceType W")) continue;
                lines.add(l);
            }
        }
        int rc = p.waitFor();
        for (String l : lines) System.out.println(l);
        // The message names only the first two words of the command. The full aapt command is in
        // aapt-command.txt.
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + cmd.get(0) + " " + cmd.get(1));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order lists children before their parents, so every directory is already
        // empty when it is deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
