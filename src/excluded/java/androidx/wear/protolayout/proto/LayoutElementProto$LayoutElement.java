package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$LayoutElement extends GeneratedMessageLite {
    public static final int ARC_FIELD_NUMBER = 7;
    public static final int BOX_FIELD_NUMBER = 3;
    public static final int COLUMN_FIELD_NUMBER = 1;
    public static final int EXTENSION_FIELD_NUMBER = 1000;
    public static final int IMAGE_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int ROW_FIELD_NUMBER = 2;
    public static final int SPACER_FIELD_NUMBER = 4;
    public static final int SPANNABLE_FIELD_NUMBER = 8;
    public static final int TEXT_FIELD_NUMBER = 5;
    private static final LayoutElementProto$LayoutElement DEFAULT_INSTANCE;
    private Object inner_;
    private int innerCase_ = 0;

    static {
        LayoutElementProto$LayoutElement defaultInstance = new LayoutElementProto$LayoutElement();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$LayoutElement.class, defaultInstance);
    }

    public static void _access$43400(LayoutElementProto$Column column, LayoutElementProto$LayoutElement element) {
        element.getClass();
        column.getClass();
        element.inner_ = column;
        element.innerCase_ = 1;
    }

    public static void _access$43700(LayoutElementProto$LayoutElement element, LayoutElementProto$Row row) {
        element.getClass();
        row.getClass();
        element.inner_ = row;
        element.innerCase_ = 2;
    }

    public static void _access$44000(LayoutElementProto$LayoutElement element, LayoutElementProto$Box box) {
        element.getClass();
        box.getClass();
        element.inner_ = box;
        element.innerCase_ = 3;
    }

    public static void _access$44300(LayoutElementProto$LayoutElement element, LayoutElementProto$Spacer spacer) {
        element.getClass();
        spacer.getClass();
        element.inner_ = spacer;
        element.innerCase_ = 4;
    }

    public static void _access$44600(LayoutElementProto$LayoutElement element, LayoutElementProto$Text text) {
        element.getClass();
        text.getClass();
        element.inner_ = text;
        element.innerCase_ = 5;
    }

    public static void _access$44900(LayoutElementProto$LayoutElement element, LayoutElementProto$Image image) {
        element.getClass();
        image.getClass();
        element.inner_ = image;
        element.innerCase_ = 6;
    }

    public static void _access$45200(LayoutElementProto$LayoutElement element, LayoutElementProto$Arc arc) {
        element.getClass();
        arc.getClass();
        element.inner_ = arc;
        element.innerCase_ = 7;
    }

    public static void _access$45500(LayoutElementProto$LayoutElement element, LayoutElementProto$Spannable spannable) {
        element.getClass();
        spannable.getClass();
        element.inner_ = spannable;
        element.innerCase_ = 8;
    }

    public static void _access$45800(LayoutElementProto$LayoutElement element, LayoutElementProto$ExtensionLayoutElement extension) {
        element.getClass();
        extension.getClass();
        element.inner_ = extension;
        element.innerCase_ = 1000;
    }

    public static LayoutElementProto$LayoutElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutElementProto$LayoutElement$Builder newBuilder() {
        return (LayoutElementProto$LayoutElement$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"inner_", "innerCase_", LayoutElementProto$Column.class, LayoutElementProto$Row.class, LayoutElementProto$Box.class, LayoutElementProto$Spacer.class, LayoutElementProto$Text.class, LayoutElementProto$Image.class, LayoutElementProto$Arc.class, LayoutElementProto$Spannable.class, LayoutElementProto$ExtensionLayoutElement.class};
                LayoutElementProto$LayoutElement defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\0\t\u0001\0\u0001\u03e8\t\0\0\0\u0001<\0\u0002<\0\u0003<\0\u0004<\0\u0005<\0\u0006<\0\u0007<\0\b<\0\u03e8<\0", objects);
            case 3:
                return new LayoutElementProto$LayoutElement();
            case 4:
                return new LayoutElementProto$LayoutElement$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$LayoutElement.class) {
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

    public final LayoutElementProto$Arc getArc() {
        return this.innerCase_ == 7 ? (LayoutElementProto$Arc) this.inner_ : LayoutElementProto$Arc.getDefaultInstance();
    }

    public final LayoutElementProto$Box getBox() {
        return this.innerCase_ == 3 ? (LayoutElementProto$Box) this.inner_ : LayoutElementProto$Box.getDefaultInstance();
    }

    public final LayoutElementProto$Column getColumn() {
        return this.innerCase_ == 1 ? (LayoutElementProto$Column) this.inner_ : LayoutElementProto$Column.getDefaultInstance();
    }

    public final LayoutElementProto$ExtensionLayoutElement getExtension() {
        return this.innerCase_ == 1000 ? (LayoutElementProto$ExtensionLayoutElement) this.inner_ : LayoutElementProto$ExtensionLayoutElement.getDefaultInstance();
    }

    public final LayoutElementProto$Image getImage() {
        return this.innerCase_ == 6 ? (LayoutElementProto$Image) this.inner_ : LayoutElementProto$Image.getDefaultInstance();
    }

    public final LayoutElementProto$Row getRow() {
        return this.innerCase_ == 2 ? (LayoutElementProto$Row) this.inner_ : LayoutElementProto$Row.getDefaultInstance();
    }

    public final LayoutElementProto$Spacer getSpacer() {
        return this.innerCase_ == 4 ? (LayoutElementProto$Spacer) this.inner_ : LayoutElementProto$Spacer.getDefaultInstance();
    }

    public final LayoutElementProto$Spannable getSpannable() {
        return this.innerCase_ == 8 ? (LayoutElementProto$Spannable) this.inner_ : LayoutElementProto$Spannable.getDefaultInstance();
    }

    public final LayoutElementProto$Text getText() {
        return this.innerCase_ == 5 ? (LayoutElementProto$Text) this.inner_ : LayoutElementProto$Text.getDefaultInstance();
    }

    public final boolean hasArc() {
        return this.innerCase_ == 7;
    }

    public final boolean hasBox() {
        return this.innerCase_ == 3;
    }

    public final boolean hasColumn() {
        return this.innerCase_ == 1;
    }

    public final boolean hasExtension() {
        return this.innerCase_ == 1000;
    }

    public final boolean hasImage() {
        return this.innerCase_ == 6;
    }

    public final boolean hasRow() {
        return this.innerCase_ == 2;
    }

    public final boolean hasSpacer() {
        return this.innerCase_ == 4;
    }

    public final boolean hasSpannable() {
        return this.innerCase_ == 8;
    }

    public final boolean hasText() {
        return this.innerCase_ == 5;
    }
}
