package bridge

import androidx.room.k_2

/** Keeps the bridge's instances; listener hears of their removal. */
class InstanceRegistry(val listener: k_2)
