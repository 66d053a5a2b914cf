// Stands in for the expandable RecyclerView library's Parent (com.bignerdranch.expandablerecyclerview.model.Parent):
// written from the project's implementations (ExpressGroup, LessonDbGroupItem, ExpressManagerEntity.ExpressLst).
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/** A group row of an ExpandableRecyclerAdapter, with the child rows shown under it while it is expanded. */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
