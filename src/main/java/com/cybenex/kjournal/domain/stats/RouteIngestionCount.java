/*
 * Immutable pair of an administration route and its ingestion count, with equality and hashing
 * over both fields.
 */
package com.cybenex.kjournal.domain.stats;

import com.cybenex.kjournal.data.room.converter.AdministrationRoute;

/**
 * Per-route ingestion count.
 */
public final class RouteIngestionCount {
    public final AdministrationRoute administrationRoute;
    public final int ingestionCount;

    /**
     * No null check is made, so a null route is accepted here but makes hashCode throw
     * NullPointerException.
     */
    public RouteIngestionCount(AdministrationRoute administrationRoute, int ingestionCount) {
        this.administrationRoute = administrationRoute;
        this.ingestionCount = ingestionCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteIngestionCount)) {
            return false;
        }
        RouteIngestionCount other = (RouteIngestionCount) o;
        // Routes are compared with != (by reference), not with equals.
        if (administrationRoute != other.administrationRoute) {
            return false;
        }
        return ingestionCount == other.ingestionCount;
    }

    @Override
    public final int hashCode() {
        // The hash is the route hash times 31 plus the count's hash; for example, route hash 2 and
        // count 5 give 62 + 5 = 67.
        int result = administrationRoute.hashCode() * 31;
        return Integer.hashCode(ingestionCount) + result;
    }

    @Override
    public final String toString() {
        return "RouteIngestionCount(administrationRoute=" + administrationRoute + ", ingestionCount=" + ingestionCount
                + ")";
    }
}
