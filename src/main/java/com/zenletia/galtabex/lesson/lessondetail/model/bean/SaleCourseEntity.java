/*
 * Read-only view of a course's sale data as the detail page receives it: pricing, quota, sale
 * window, intro text, group-buy, tying and package-bundle fields, plus subscribe flags. Several
 * booleans are derived rather than stored. isGroupBookingCourse compares courseType with PINTUAN,
 * hasType and isDaShouCourse test that their lists are non-empty, and isLianBaoCourse tests for a
 * non-empty packageUrl. The only mutator, mergeDaShouPreSelected, writes selection into the
 * TyingItem objects held by tyingList.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean;

import java.util.List;

/**
 * 课程详情页的售卖信息（api/course/intro）
 */
public class SaleCourseEntity {

    /**
     * 售卖类型，决定详情页使用的售卖策略；未知类型按普通课程
     */
    public enum CourseType {
        NORMAL, COMPLETED, PRESALE, PINTUAN, DASHOU, LIANBAO
    }

    /**
     * 同组课程的一个班型
     */
    public static class CourseGroupItem {
        private String courseId;
        private String name;

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }
    }

    private String courseId;
    private int goodsId;
    private String title;
    private CourseType courseType;
    //价格（分）
    private int price;
    private long originPrice;
    private boolean discountCourse;
    //课次数
    private int period;
    private int quota;
    private int usedQuota;
    private long sellStart;
    private long sellEnd;
    private long expirationDate;
    private String intro;
    private String introHtml;
    private int auditionLesson;
    private String replicaName;
    private String replicaURI;
    private String teacherIds;
    private int wsType;
    private List<CourseGroupItem> courseGroup;
    private String orderId;
    //拼团
    private int assemblePrice;
    private int assembleNum;
    private int assembleSucNum;
    private int assembleActivityId;
    private String assembleOrderId;
    private String assembleUrl;
    private String assembleRuleTitle;
    private String assembleRuleContent;
    /**
     * groupBooking records that the user has joined a group buy. This is separate from the course
     * being a group-buy course, which isGroupBookingCourse derives from courseType.
     */
    private boolean groupBooking;
    private boolean groupBookingSuccess;
    private String groupBookingBtnStr;
    //搭购
    private List<TyingItem> tyingList;
    private String tyingDesc;
    //联报
    private String packageDesc;
    private String packageUrl;
    //预约
    private boolean courseNotSupportBuy;
    private boolean courseSupportSubscribe;
    private boolean courseSubscribed;

    public String getCourseId() {
        return courseId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public CourseType getCourseType() {
        return courseType;
    }

    public int getPrice() {
        return price;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public boolean isDiscountCourse() {
        return discountCourse;
    }

    public int getPeriod() {
        return period;
    }

    public int getQuota() {
        return quota;
    }

    public int getUsedQuota() {
        return usedQuota;
    }

    public long getSellStart() {
        return sellStart;
    }

    public long getSellEnd() {
        return sellEnd;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroHtml() {
        return introHtml;
    }

    /**
     * 1 表示有试听课
     */
    public int isAuditionLesson() {
        // Returns an int despite the is prefix, so compare it with 1 instead of treating it as a
        // boolean.
        return auditionLesson;
    }

    public String getReplicaName() {
        return replicaName;
    }

    public String getReplicaURI() {
        return replicaURI;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public int getWsType() {
        return wsType;
    }

    /**
     * May be null; hasType treats null and empty alike.
     */
    public List<CourseGroupItem> getCourseGroup() {
        return courseGroup;
    }

    /**
     * 同组有其他班型可选
     */
    public boolean hasType() {
        // A null list and an empty list both mean there is no other class type.
        return courseGroup != null && !courseGroup.isEmpty();
    }

    public String getOrderId() {
        return orderId;
    }

    public int getAssemblePrice() {
        return assemblePrice;
    }

    public int getAssembleNum() {
        return assembleNum;
    }

    public int getAssembleSucNum() {
        return assembleSucNum;
    }

    public int getAssembleActivityId() {
        return assembleActivityId;
    }

    public String getAssembleOrderId() {
        return assembleOrderId;
    }

    public String getAssembleUrl() {
        return assembleUrl;
    }

    public String getAssembleRuleTitle() {
        return assembleRuleTitle;
    }

    public String getAssembleRuleContent() {
        return assembleRuleContent;
    }

    public boolean isGroupBookingCourse() {
        // courseType may be null, and the comparison then gives false.
        return courseType == CourseType.PINTUAN;
    }

    /**
     * 已参加拼团
     */
    public boolean isGroupBooking() {
        return groupBooking;
    }

    public boolean isGroupBookingSuccess() {
        return groupBookingSuccess;
    }

    public String getGroupBookingBtnStr() {
        return groupBookingBtnStr;
    }

    /**
     * May be null; isDaShouCourse treats null and empty alike.
     */
    public List<TyingItem> getTyingList() {
        return tyingList;
    }

    public String getTyingDesc() {
        return tyingDesc;
    }

    public boolean isDaShouCourse() {
        // Derived from tyingList, not from courseType, so a course can report tying even when its
        // type is not DASHOU.
        return tyingList != null && !tyingList.isEmpty();
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public boolean isLianBaoCourse() {
        // Keyed on packageUrl rather than courseType; an empty string counts as no package.
        return packageUrl != null && !packageUrl.isEmpty();
    }

    public boolean isCourseNotSupportBuy() {
        return courseNotSupportBuy;
    }

    public boolean isCourseSupportSubscribe() {
        return courseSupportSubscribe;
    }

    public boolean isCourseSubscribed() {
        return courseSubscribed;
    }

    /**
     * 重新加载课程后保持搭购弹窗里的选择：给出已选商品id时，搭购项按是否在其中设置选中
     */
    public void mergeDaShouPreSelected(List<Integer> selectedGoodsIds) {
        // A null id list or a null tying list leaves the current selections untouched.
        if (selectedGoodsIds == null || tyingList == null) {
            return;
        }
        for (TyingItem item : tyingList) {
            // Items not in the list are actively deselected, not left as they were. With ids [3]
            // and items with goods ids 3 and 5, item 3 becomes selected and item 5 unselected.
            item.setSelected(selectedGoodsIds.contains(item.getGoodsId()));
        }
    }
}
