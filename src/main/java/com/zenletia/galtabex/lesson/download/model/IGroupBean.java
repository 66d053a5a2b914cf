package com.zenletia.galtabex.lesson.download.model;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.zenletia.galtabex.common.ui.CheckAbleItem;

import java.io.Serializable;
import java.util.List;

/**
 * A section header of the lesson cache lists: a named group holding its child rows.
 */
public interface IGroupBean<T> extends QMUISection.Model<IGroupBean<T>>, CheckAbleItem, Serializable {
    List<T> getChildList();

    String getGroupId();

    void setGroupId(String id);

    String getGroupName();
}
