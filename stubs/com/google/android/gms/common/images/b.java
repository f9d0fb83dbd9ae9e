// Stand-in for a Google Play services internal class: only the type of an ImageManager field.
package com.google.android.gms.common.images;

final class b {
}
