/*
 * Read-only holder of a lesson's detail answer: a nested LessonVO with the sub-class id and name,
 * and three Integer values that stay null when absent. The class has getters but no setters.
 */
package com.zenletia.galtabex.play.onlineplay.model.bean;

/**
 * 课时详情：课堂所需的小班、题目数、NPS 与课后弹窗标记
 */
public class LessonDetailResponse {
    private LessonVO lessonVO;
    private Integer questions;
    private Integer hasNps;
    private Integer lessonRecordPop;

    public LessonVO getLessonVO() {
        return lessonVO;
    }

    public Integer getQuestions() {
        return questions;
    }

    public Integer getHasNps() {
        return hasNps;
    }

    public Integer getLessonRecordPop() {
        return lessonRecordPop;
    }

    public static class LessonVO {
        private String subClassId;
        private String subClassName;

        public String getSubClassId() {
            return subClassId;
        }

        public String getSubClassName() {
            return subClassName;
        }
    }
}
