// Stand-in for an obfuscated ads value, only stored.
package com.google.android.gms.internal.ads

class fj0
