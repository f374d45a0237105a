/*
 * Copies a jar into a new jar one entry at a time. Each .class entry is parsed with ASM and passed
 * through a ClassRemapper driven by the Remapper below, which rewrites every internal name
 * starting with org/jetbrains/kotlin/com/intellij/. All other entries are written back byte for
 * byte, under the same names.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites kotlin-android-extensions (built for kotlin-compiler-embeddable) so that it runs in the plain
 * kotlin-compiler that kotlin-maven-plugin loads: org/jetbrains/kotlin/com/intellij/ becomes com/intellij/.
 * Usage: java -cp asm:asm-commons:asm-tree UnshadeKotlinPlugin.java in.jar out.jar
 */
public class UnshadeKotlinPlugin {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Only the org/jetbrains/kotlin/ part of the prefix is dropped, so
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // With flags 0 the stack sizes and frames are kept as read rather than
                    // recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A new entry with only the name is used, so the input's recorded size and CRC are
                // not carried over to bytes that may have changed.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
