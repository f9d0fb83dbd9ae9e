/*
 * Holds state only, with no methods: an executor, a handler, a context, three raw maps, and a
 * static set shared by all instances.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ka;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    ExecutorService e;
    Handler d;
    ka g;
    b f;
    Context c;

    /**
     * These maps are raw, so keys and values come back as Object and need casts.
     */
    Map h;
    Map i;
    Map j;

    static HashSet b = new HashSet();
    static final Object a = new Object();
}
