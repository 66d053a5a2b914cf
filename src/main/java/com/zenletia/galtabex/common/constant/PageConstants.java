package com.zenletia.galtabex.common.constant;

/**
 * Page constants shared by the screens that implement it; none is read in this build.
 */
public interface PageConstants {
}
