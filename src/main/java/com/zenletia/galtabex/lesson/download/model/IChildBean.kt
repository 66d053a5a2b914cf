/*
 * Child items must be QMUI section models, be checkable and be Java-serializable.
 */
package com.zenletia.galtabex.lesson.download.model

import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.common.ui.CheckAbleItem
import java.io.Serializable

interface IChildBean<T>: QMUISection.Model<T>, CheckAbleItem, Serializable
