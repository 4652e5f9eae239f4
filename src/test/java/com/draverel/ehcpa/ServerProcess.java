package com.draverel.ehcpa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Starts the server replacement (stubs/server, ehcpa.server.Main) once per JVM as a separate java
 * process: class path ${ehcpa.build.dir}/server-classes plus the Gson jar of this JVM's class path,
 * keystore ${ehcpa.build.dir}/server/server.jks, seed stubs/server/seed.json. Its output goes to
 * this JVM's output, prefixed "[server] ". It ends when this JVM exits, which closes its input.
 *
 * What must be shared by the whole JVM is kept in the system properties, because each Robolectric
 * sandbox loads this class anew.
 */
public final class ServerProcess {
    private static final String PROCESS = "ehcpa.server.process";
    private static final String CAPTCHAS = "ehcpa.server.captchas";

    private ServerProcess() {
    }

    /** Starts the server unless this JVM already has; returns when it is ready. */
    public static void start() {
        Properties shared = System.getProperties();
        synchronized (shared) {
            Process running = (Process) shared.get(PROCESS);
            if (running != null && running.isAlive()) {
                return;
            }
            Map<String, String> captchas = new ConcurrentHashMap<>();
            shared.put(CAPTCHAS, captchas);
            try {
                Process process = launch(captchas);
                shared.put(PROCESS, process);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("the server replacement did not start", e);
            }
        }
    }

    /**
     * The captcha code the server logged for this phone ("CAPTCHA <phone> <code>"), waiting up to
     * 5 s for it. Each code is handed out once, so the next call waits for a new one.
     */
    @SuppressWarnings("unchecked")
    public static String lastCaptcha(String phone) {
        Map<String, String> captchas = (Map<String, String>) System.getProperties().get(CAPTCHAS);
        long deadline = System.currentTimeMillis() + 5000;
        while (captchas != null && System.currentTimeMillis() < deadline) {
            String code = captchas.remove(phone);
            if (code != null) {
                return code;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new IllegalStateException("the server logged no captcha for " + phone);
    }

    private static Process launch(final Map<String, String> captchas) throws IOException, InterruptedException {
        String buildDir = System.getProperty("ehcpa.build.dir");
        if (buildDir == null) {
            throw new IllegalStateException("system property ehcpa.build.dir is not set");
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classPath = buildDir + File.separator + "server-classes" + File.pathSeparator + gsonJar();
        final Process process = new ProcessBuilder(java, "-cp", classPath, "ehcpa.server.Main",
                buildDir + File.separator + "server" + File.separator + "server.jks",
                new File("stubs/server/seed.json").getAbsolutePath())
                .redirectErrorStream(true)
                .start();
        final Object[] ready = {false};
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    System.out.println("[server] " + line);
                    String[] words = line.split(" ");
                    if (words.length == 3 && words[0].equals("CAPTCHA")) {
                        captchas.put(words[1], words[2]);
                    } else if (line.equals("SERVER READY")) {
                        synchronized (ready) {
                            ready[0] = true;
                            ready.notifyAll();
                        }
                    }
                }
            } catch (IOException e) {
                System.out.println("[server] output lost: " + e);
            }
        }, "server-output");
        reader.setDaemon(true);
        reader.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                process.getOutputStream().close();
                if (!process.waitFor(5, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                }
            } catch (IOException | InterruptedException e) {
                process.destroyForcibly();
            }
        }));
        long deadline = System.currentTimeMillis() + 30000;
        synchronized (ready) {
            while (!(Boolean) ready[0]) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    process.destroyForcibly();
                    throw new IllegalStateException("the server replacement did not get ready (see the [server] lines above)");
                }
                ready.wait(100);
            }
        }
        return process;
    }

    /** The Gson jar of this JVM's class path (surefire also gives it as surefire.test.class.path). */
    private static String gsonJar() {
        for (String property : new String[]{"java.class.path", "surefire.test.class.path"}) {
            for (String entry : System.getProperty(property, "").split(File.pathSeparator)) {
                if (new File(entry).getName().matches("gson-[0-9.]+\\.jar")) {
                    return entry;
                }
            }
        }
        throw new IllegalStateException("no gson jar on the class path");
    }
}
