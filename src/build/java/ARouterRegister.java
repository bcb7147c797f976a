/*
 * Build step (process-classes) for ARouter, in place of the Android build's annotation processing and register plugin:
 * 1. arouter-compiler's route processor runs over the compiled classes that carry @Route (Kotlin's and Java's alike)
 *    and an interceptor table is written for those that carry @Interceptor (the interceptor processor can't verify
 *    interfaces read from class files); the tables are compiled into the classes folder;
 * 2. as the register plugin does (there is no dex under Robolectric for ARouter.init to scan),
 *    LogisticsCenter.loadRouterMap() gets a register("...") call for each ARouter$$Root$$, $$Providers$$ and
 *    $$Interceptors$$ table.
 * usage: java -cp asm.jar ARouterRegister.java <arouter-api classes.jar> <classes dir> <generated sources dir> <class path>
 */
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/**
 * Keeps no state between steps: main hands each step its paths, and the only thing passed from
 * table making to registration is the compiled table classes in the classes folder.
 */
public class ARouterRegister {
    /**
     * Internal name with slashes, used both as the jar entry path and as the owner of the injected
     * static call.
     */
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    /**
     * Descriptor prefix; appending "Route;" gives the full class-file descriptor that
     * visitAnnotation receives.
     */
    private static final String ANNOTATIONS = "Lcom/alibaba/android/arouter/facade/annotation/";

    public static void main(String[] args) throws Exception {
        File classes = new File(args[1]);
        Path generated = Path.of(args[2]);
        // The classes folder goes after the given class path, so the processor and javac can
        // resolve the app's annotated classes by name.
        String classPath = args[3] + File.pathSeparator + classes;
        // Must run before register, because register finds the tables by listing the class files
        // this step compiles.
        makeRouteTables(classes, generated, classPath);
        register(args[0], classes);
    }

    private static void makeRouteTables(File classes, Path generated, String classPath) throws IOException {
        List<String> routed = new ArrayList<>();
        StringBuilder interceptors = new StringBuilder();
        try (Stream<Path> files = Files.walk(classes.toPath())) {
            // arouter-api's own classes come with their tables
            for (Path p : files.filter(f -> f.toString().endsWith(".class") && !f.startsWith(classes.toPath().resolve("com/alibaba")))
                    .collect(Collectors.toList())) {
                // A one-element array is a mutable cell the anonymous visitor can set, since a
                // captured local must be effectively final.
                boolean[] found = {false};
                // Turns the file path into a binary class name, e.g.
                // classes/com/x/ui/MainActivity.class becomes com.x.ui.MainActivity.
                String name = classes.toPath().relativize(p).toString().replace(".class", "").replace(File.separatorChar, '.');
                // SKIP_CODE skips method bodies; class-level annotations are still visited, both
                // runtime-visible and invisible.
                new ClassReader(Files.readAllBytes(p)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (desc.equals(ANNOTATIONS + "Route;")) {
                            found[0] = true;
                        } else if (desc.equals(ANNOTATIONS + "Interceptor;")) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    if (key.equals("priority")) {
                                        // Only an explicitly written priority reaches visit; e.g.
                                        // priority = 8 on com.x.LoginInterceptor appends
                                        // "interceptors.put(8, com.x.LoginInterceptor.class);".
                                        interceptors.append("        interceptors.put(" + value + ", " + name + ".class);\n");
                                    }
                                }
                            };
                        }
                        // Returning null skips the values of every other annotation, @Route's
                        // included; the route processor reads those itself.
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (found[0]) {
                    routed.add(name);
                }
            }
        }
        // Clears sources from a previous run, because the compile step below compiles every .java
        // file left under this folder.
        deleteTree(generated);
        Files.createDirectories(generated);
        System.out.println("ARouter: " + routed.size() + " annotated classes");
        // With no @Route class nothing is generated or compiled, not even an interceptor table,
        // though register still runs.
        if (routed.isEmpty()) {
            return;
        }
        if (interceptors.length() > 0) {
            // The "app" suffix matches the module name given to the route processor, so all tables
            // share one suffix.
            Path table = generated.resolve("com/alibaba/android/arouter/routes/ARouter$$Interceptors$$app.java");
            Files.createDirectories(table.getParent());
            Files.writeString(table, "package com.alibaba.android.arouter.routes;\n\n"
                    + "public class ARouter$$Interceptors$$app implements com.alibaba.android.arouter.facade.template.IInterceptorGroup {\n"
                    + "    @Override\n    public void loadInto(java.util.Map<Integer, Class<? extends "
                    + "com.alibaba.android.arouter.facade.template.IInterceptor>> interceptors) {\n" + interceptors + "    }\n}\n");
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // -proc:only runs the processor without compiling, and -s sends its generated sources to
        // the generated folder.
        List<String> process = new ArrayList<>(Arrays.asList("-proc:only", "-nowarn", "-implicit:none",
                "-processor", "com.alibaba.android.arouter.compiler.processor.RouteProcessor",
                "-AAROUTER_MODULE_NAME=app", "-cp", classPath, "-processorpath", classPath, "-s", generated.toString()));
        // Class names, not source files, as arguments make javac hand the compiled classes to the
        // processor.
        process.addAll(routed);
        // javac.run returns 0 on success; check turns any other status into an exception that
        // stops the build step.
        check(javac.run(null, null, null, process.toArray(new String[0])), "route processing");
        // -d writes the table classes straight into the classes folder, under
        // com/alibaba/android/arouter/routes.
        List<String> compile = new ArrayList<>(Arrays.asList("-proc:none", "-nowarn", "-cp", classPath, "-d", classes.toString()));
        try (Stream<Path> files = Files.walk(generated)) {
            files.filter(f -> f.toString().endsWith(".java")).forEach(f -> compile.add(f.toString()));
        }
        check(javac.run(null, null, null, compile.toArray(new String[0])), "route table compilation");
    }

    private static void register(String arouterJar, File classes) throws IOException {
        List<String> tables = new ArrayList<>();
        File[] routes = new File(classes, "com/alibaba/android/arouter/routes").listFiles();
        // listFiles returns null when the routes folder is missing, which is read as no tables.
        for (File f : routes == null ? new File[0] : routes) {
            String n = f.getName();
            if (n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$") || n.startsWith("ARouter$$Interceptors$$")) {
                // Only these three prefixes are registered; e.g. ARouter$$Root$$app.class gives
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - ".class".length()));
            }
        }
        byte[] original;
        // The class is read from the jar, not the classes folder, so each run patches unmodified
        // bytecode and register calls never pile up across runs.
        try (ZipFile jar = new ZipFile(arouterJar); InputStream in = jar.getInputStream(jar.getEntry(CENTER + ".class"))) {
            original = in.readAllBytes();
        }
        // Flag 0 makes ASM compute neither maxima nor frames, which is why visitMaxs below is
        // adjusted by hand.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(original).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before every void RETURN, so each exit path of
                        // loadRouterMap registers all tables.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each injected pair pushes one String and the call pops it, so the method
                        // needs a stack depth of at least 1.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        // Writes the patched class into the classes folder under its package path, beside the
        // app's own classes.
        Files.write(new File(classes, CENTER + ".class").toPath(), writer.toByteArray());
        System.out.println("ARouter route tables registered: " + tables);
    }

    private static void check(int status, String step) {
        if (status != 0) {
            throw new IllegalStateException("ARouter " + step + " failed");
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order puts children before parents, e.g. gen/a/B.java, then gen/a, then
                // gen, so each folder is empty when deleted.
                files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }
}
