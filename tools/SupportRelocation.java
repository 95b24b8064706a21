/*
 * Streams each .class entry of the jar named by args[0] through ASM, from reader to ClassRemapper
 * to writer, so every internal type name passes once through map. The resulting bytes are written
 * under args[1] at the entry's own path. The PACKAGES prefix table drives map, and entries that
 * are not classes are left out of the output.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (run by tools/android-resources.sh): writes the classes of a library built on androidx into the
 * class folder with their androidx references turned into the Android support library that this app uses, as
 * jetifier's reverse mode does. Usage: java -cp asm.jar:asm-commons.jar SupportRelocation.java classes.jar outDir
 */
public class SupportRelocation {

    /**
     * Ordered table of internal-name prefixes: map takes the first key that matches, so insertion
     * order decides between overlapping keys. Two androidx packages both land in
     * android/support/v4/app/.
     */
    private static final Map<String, String> PACKAGES = new LinkedHashMap<>();

    static {
        PACKAGES.put("androidx/annotation/", "android/support/annotation/");
        PACKAGES.put("androidx/appcompat/app/", "android/support/v7/app/");
        PACKAGES.put("androidx/core/app/", "android/support/v4/app/");
        PACKAGES.put("androidx/core/content/", "android/support/v4/content/");
        PACKAGES.put("androidx/fragment/app/", "android/support/v4/app/");
        // only a stack-map type (the common type of Fragment and FragmentActivity)
        PACKAGES.put("androidx/savedstate/SavedStateRegistryOwner", "java/lang/Object");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                // Example: androidx/fragment/app/Fragment matches the fifth key, and the name
                // after the prefix is kept, giving android/support/v4/app/Fragment.
                for (Map.Entry<String, String> entry : PACKAGES.entrySet()) {
                    if (internalName.startsWith(entry.getKey())) {
                        return entry.getValue() + internalName.substring(entry.getKey().length());
                    }
                }
                // Any androidx name that the table misses stops the whole run, rather than writing
                // a class that still points into androidx.
                if (internalName.startsWith("androidx/")) {
                    throw new IllegalStateException("no support-library name for " + internalName);
                }
                return internalName;
            }
        };
        try (JarFile jar = new JarFile(args[0])) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (!entry.getName().endsWith(".class")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    // Flag 0 means frames and max values are copied as read, not recomputed, which
                    // is why a stack-map-only type such as SavedStateRegistryOwner must itself map
                    // to a real class.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(in).accept(new ClassRemapper(writer, remapper), 0);
                    // The output path mirrors the entry name, so packages become folders under
                    // args[1]; createDirectories succeeds when those folders already exist.
                    Path out = Paths.get(args[1], entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.write(out, writer.toByteArray());
                }
            }
        }
    }
}
