/*
 * Carries the callback to run when a delete is confirmed. The confirmation wording is fixed, so
 * equality and hashing depend only on that callback.
 */
package com.cybenex.kjournal.ui.experience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteConfirmation {
    /**
     * Must be non-null, because equals and hashCode call methods on it without a check.
     */
    public final Function0<Unit> onConfirm;

    public DeleteConfirmation(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeleteConfirmation) {
                DeleteConfirmation confirmation = (DeleteConfirmation) other;
                confirmation.getClass();
                if (this.onConfirm.equals(confirmation.onConfirm)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed text fields contribute a constant part to the hash
        return this.onConfirm.hashCode() + (-852097431 - 1194183949) * 31;
    }

    @Override
    public final String toString() {
        // Only the callback varies in the string; the other three values are constant text.
        return "DeleteConfirmation(message=경험을 삭제할까요?, actionLabel=경험 삭제, supporting=이 경험의 모든 섭취 기록도 함께 삭제됩니다., onConfirm=" + this.onConfirm + ")";
    }
}
