// Stand-in for an obfuscated listener class that wraps the bridge's messenger adapter.
package androidx.room

import bridge.MessengerAdapter

class k_2(@JvmField val adapter: MessengerAdapter)
