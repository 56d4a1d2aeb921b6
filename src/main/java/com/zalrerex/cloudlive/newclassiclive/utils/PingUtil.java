package com.zalrerex.cloudlive.newclassiclive.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs the system ping and hands back what it printed, for PingTask to parse.
 */
public class PingUtil {

    /**
     * For example, 4 packets with a 2 second wait to host.example give
     * "ping -c 4 -W 2 host.example".
     */
    public static String createSimplePingCommand(int count, int timeout, String host) {
        return "ping -c " + count + " -W " + timeout + " " + host;
    }

    /**
     * The output of the command, or "" when it could not be run.
     */
    public static String ping(String command) {
        Process process = null;
        StringBuilder output = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append("\n");
                }
            }
            process.waitFor();
        } catch (IOException e) {
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return output.toString();
    }
}
