// Stand-in for Mob's SDK core (not served): records the user's answer to the privacy policy.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) { policyGranted = granted; }
}
