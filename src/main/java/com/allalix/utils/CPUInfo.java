package com.allalix.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The processor and features lines of /proc/cpuinfo; "" where absent. */
public class CPUInfo {

    private static CPUInfo instance;

    private String processor = "";
    private String features = "";

    private CPUInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (processor.isEmpty() && (key.equals("Processor") || key.equals("model name"))) {
                    processor = value;
                } else if (features.isEmpty() && (key.equals("Features") || key.equals("flags"))) {
                    features = value;
                }
            }
        } catch (IOException e) {
            // No cpuinfo: both stay empty.
        }
    }

    public static synchronized CPUInfo getInstance() {
        if (instance == null) {
            instance = new CPUInfo();
        }
        return instance;
    }

    public String getProcessor() {
        return processor;
    }

    public String getFeatures() {
        return features;
    }
}
