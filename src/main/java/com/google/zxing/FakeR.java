/*
 * Resolves Android resource IDs at runtime from a type and entry name.
 */
package com.google.zxing;

import android.content.Context;

public class FakeR {
    private Context context;

    public FakeR(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when no resource of that type and name exists.
     */
    public int getId(String group, String key) {
        return this.context.getResources().getIdentifier(key, group, this.context.getPackageName());
    }
}
