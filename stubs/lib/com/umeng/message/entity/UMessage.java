// Stand-in for the Umeng push message: only the custom key/value extras the app reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
