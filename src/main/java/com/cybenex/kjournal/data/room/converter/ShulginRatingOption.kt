package com.cybenex.kjournal.data.room.converter

/** Shulgin rating scale, from "-" to "++++", stored by name. */
enum class ShulginRatingOption {
    NONE,
    MAYBE,
    CONFIRMED,
    PERSONALITY,
    UNEQUIVOCAL,
    ASCENSION,
}
