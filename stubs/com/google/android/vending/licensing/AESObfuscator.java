// Stand-in for the licensing library's obfuscator; with the stand-in policy nothing is stored.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
