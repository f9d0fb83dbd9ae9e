// Stand-in for a Google Play services internal class: only the type of an ImageManager field.
package com.google.android.gms.internal;

public final class ka {
}
