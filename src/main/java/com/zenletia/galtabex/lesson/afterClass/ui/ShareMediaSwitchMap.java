package com.zenletia.galtabex.lesson.afterClass.ui;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Maps the ordinals of {@link SHARE_MEDIA} to the case labels of switch statements.
 */
public final class ShareMediaSwitchMap {
    /**
     * Only WEIXIN (1) and WEIXIN_CIRCLE (2) are mapped. Every other platform reads 0.
     */
    public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = new int[SHARE_MEDIA.values().length];

    static {
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN.ordinal()] = 1;
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 2;
    }
}
