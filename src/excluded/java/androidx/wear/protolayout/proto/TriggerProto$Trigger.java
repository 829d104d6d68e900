package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TriggerProto$Trigger extends GeneratedMessageLite {
    private static final TriggerProto$Trigger DEFAULT_INSTANCE;
    public static final int ON_CONDITION_MET_TRIGGER_FIELD_NUMBER = 4;
    public static final int ON_LOAD_TRIGGER_FIELD_NUMBER = 3;
    public static final int ON_VISIBLE_ONCE_TRIGGER_FIELD_NUMBER = 2;
    public static final int ON_VISIBLE_TRIGGER_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Object inner_;
    private int innerCase_ = 0;

    static {
        TriggerProto$Trigger defaultInstance = new TriggerProto$Trigger();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TriggerProto$Trigger.class, defaultInstance);
    }

    public static void _access$1300(TriggerProto$Trigger trigger, TriggerProto$OnVisibleTrigger value) {
        trigger.getClass();
        value.getClass();
        trigger.inner_ = value;
        trigger.innerCase_ = 1;
    }

    public static void _access$1600(TriggerProto$Trigger trigger, TriggerProto$OnVisibleOnceTrigger value) {
        trigger.getClass();
        value.getClass();
        trigger.inner_ = value;
        trigger.innerCase_ = 2;
    }

    public static void _access$1900(TriggerProto$Trigger trigger, TriggerProto$OnLoadTrigger value) {
        trigger.getClass();
        value.getClass();
        trigger.inner_ = value;
        trigger.innerCase_ = 3;
    }

    public static void _access$2200(TriggerProto$Trigger trigger, TriggerProto$OnConditionMetTrigger value) {
        trigger.getClass();
        value.getClass();
        trigger.inner_ = value;
        trigger.innerCase_ = 4;
    }

    public static TriggerProto$Trigger getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TriggerProto$Trigger$Builder newBuilder() {
        return (TriggerProto$Trigger$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000", new Object[]{"inner_", "innerCase_", TriggerProto$OnVisibleTrigger.class, TriggerProto$OnVisibleOnceTrigger.class, TriggerProto$OnLoadTrigger.class, TriggerProto$OnConditionMetTrigger.class});
            case 3:
                return new TriggerProto$Trigger();
            case 4:
                return new TriggerProto$Trigger$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerProto$Trigger.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    // Maps the stored field number to the case value; no field set gives 5, an unknown one 0.
    public final int getInnerCase$8() {
        int i = this.innerCase_;
        if (i == 0) {
            return 5;
        }
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            return i != 3 ? i != 4 ? 0 : 4 : 3;
        }
        return 2;
    }

    public final TriggerProto$OnConditionMetTrigger getOnConditionMetTrigger() {
        return this.innerCase_ == 4 ? (TriggerProto$OnConditionMetTrigger) this.inner_ : TriggerProto$OnConditionMetTrigger.getDefaultInstance();
    }

    public final TriggerProto$OnLoadTrigger getOnLoadTrigger() {
        return this.innerCase_ == 3 ? (TriggerProto$OnLoadTrigger) this.inner_ : TriggerProto$OnLoadTrigger.getDefaultInstance();
    }

    public final TriggerProto$OnVisibleOnceTrigger getOnVisibleOnceTrigger() {
        return this.innerCase_ == 2 ? (TriggerProto$OnVisibleOnceTrigger) this.inner_ : TriggerProto$OnVisibleOnceTrigger.getDefaultInstance();
    }

    public final TriggerProto$OnVisibleTrigger getOnVisibleTrigger() {
        return this.innerCase_ == 1 ? (TriggerProto$OnVisibleTrigger) this.inner_ : TriggerProto$OnVisibleTrigger.getDefaultInstance();
    }

    public final boolean hasOnConditionMetTrigger() {
        return this.innerCase_ == 4;
    }

    public final boolean hasOnLoadTrigger() {
        return this.innerCase_ == 3;
    }

    public final boolean hasOnVisibleOnceTrigger() {
        return this.innerCase_ == 2;
    }

    public final boolean hasOnVisibleTrigger() {
        return this.innerCase_ == 1;
    }
}
