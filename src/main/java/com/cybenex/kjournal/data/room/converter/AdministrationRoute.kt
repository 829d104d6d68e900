package com.cybenex.kjournal.data.room.converter

/** Route of administration, stored by name; the order is that of domain/routes/RouteLabels. */
enum class AdministrationRoute {
    ORAL,
    SUBLINGUAL,
    BUCCAL,
    INSUFFLATED,
    SMOKED,
    INHALED,
    RECTAL,
    TRANSDERMAL,
    SUBCUTANEOUS,
    INTRAMUSCULAR,
    INTRAVENOUS,
}
