// Stand-in for the legacy AdMob SDK's AdRequest (an ad service, not rebuilt here): it only keeps
// the test devices it is given.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    private final Set<String> testDevices = new LinkedHashSet<String>();

    public void addTestDevice(String testDevice) {
        testDevices.add(testDevice);
    }

    public Set<String> getTestDevices() {
        return testDevices;
    }
}
