// Stand-in for the licensing library's policy; with the stand-in checker it has nothing to decide.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
