/*
 * Wraps a context and a journal timeline as a two-argument Kotlin function that draws the timeline
 * widget content. Each call takes a composer and an Integer, passes the stored context and
 * timeline to TimelineWidgetContent with flags computed from 1, and returns Unit.
 */
package com.cybenex.kjournal.widget;

import android.content.Context;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import com.cybenex.kjournal.ui.journal.JournalTimeline;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimelineWidgetLambda implements Function2 {
    public final int classId;
    public final Context context;
    public final JournalTimeline timeline;

    public TimelineWidgetLambda(Context context, JournalTimeline journalTimeline, int i, int classId) {
        this.classId = classId;
        this.context = context;
        this.timeline = journalTimeline;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                Context context = this.context;
                ResultKt.TimelineWidgetContent(context, this.timeline, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(1);
                Context context2 = this.context;
                ResultKt.TimelineWidgetContent(context2, this.timeline, composerImpl, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
