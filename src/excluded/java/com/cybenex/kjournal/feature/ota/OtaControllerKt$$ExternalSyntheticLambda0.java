/*
 * Re-runs the OTA update host when Compose recomposes. invoke takes the composer and the changed
 * flags, casts the composer to ComposerImpl, and calls ResultKt.OtaUpdateHost with the stored
 * controller and the flags from AnchoredGroupPath.updateChangedFlags(1). It then returns Unit.
 */
package com.cybenex.kjournal.feature.ota;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes the OTA update host.
 */
public final class OtaControllerKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int classId;
    public final OtaController controller;

    /**
     * Only controller and classId are kept; the changed argument is not stored.
     */
    public OtaControllerKt$$ExternalSyntheticLambda0(OtaController controller, int changed, int classId) {
        this.classId = classId;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int id = classId;
        // The cast throws ClassCastException if the caller passes anything other than a
        // ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ((Integer) changed).getClass();
        // All three branches make the same call, so every classId gives the same result.
        switch (id) {
            case 0:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    ResultKt.OtaUpdateHost(controller, composerImpl, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    ResultKt.OtaUpdateHost(controller, composerImpl, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    ResultKt.OtaUpdateHost(controller, composerImpl, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
