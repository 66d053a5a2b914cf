/*
 * Binds a CourseDb to one row of the downloaded course list, writing its title and its downloaded
 * size into two text views; the size is formatted by FileUtil.formatSize. setCourseData stores the
 * course, marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object lock, then writes both texts. The constructor locates the views with
 * mapBindings and calls invalidateAll, so the first pass binds the row even if no course has been
 * set.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.util.FileUtil;

public class DownloadCourseListItemBindingImpl extends DownloadCourseListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression get the last slots, 3 to 5, of the six-slot array built
        // in the constructor. Slots 0 to 2 come from the binding tags of the root and the two
        // bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_course_list_item_desc_tv, 3);
        sViewsWithIds.put(R.id.download_course_list_item_expire, 4);
        sViewsWithIds.put(R.id.download_course_list_item_line, 5);
    }

    public DownloadCourseListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DownloadCourseListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are only needed while mapBindings walks the layout; clearing them leaves
        // the views' tags free afterwards.
        this.rootLayout.setTag(null);
        this.lessonCountText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable owns 0x2, but it lies inside the 0x3 mask that executeBindings
                // tests. A full invalidation therefore rewrites both texts even with no course
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id setCourseData passes to notifyPropertyChanged. Any other id returns false,
        // so the caller knows the variable was not taken.
        if (4 == variableId) {
            setCourseData((com.zenletia.galtabex.lesson.db.CourseDb) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseData(@Nullable com.zenletia.galtabex.lesson.db.CourseDb CourseData) {
        this.mCourseData = CourseData;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a pass waits for the next one. Setting the same course twice
            // still triggers a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseDataSubtitleGetDownloadedSizeFormatSize = null;
        long courseDataSubtitleGetDownloadedSize = 0;
        com.zenletia.galtabex.lesson.db.CourseDb courseData = mCourseData;
        java.lang.String courseDataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course the title stays null and the size stays 0, so the title text
                // is set to null and the size text shows FileUtil.formatSize(0).
                if (courseData != null) {
                    // read courseData.title
                    courseDataTitle = courseData.getTitle();
                    // read courseData.downloadedSize
                    courseDataSubtitleGetDownloadedSize = courseData.getDownloadedSize();
                }


                // read courseData.downloadedSize
                courseDataSubtitleGetDownloadedSize = androidx.databinding.ViewDataBinding.safeUnbox(courseDataSubtitleGetDownloadedSize);
                // read FileUtil.formatSize(courseData.downloadedSize)
                courseDataSubtitleGetDownloadedSizeFormatSize = FileUtil.formatSize(courseDataSubtitleGetDownloadedSize);
        }
        // Both texts are written only when bit 0x1 or 0x2 was dirty.
        // TextViewBindingAdapter.setText skips the write when the text is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonCountText, courseDataSubtitleGetDownloadedSizeFormatSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, courseDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseData
        flag 1 (0x2L): null
    flag mapping end*/
}
