/*
 * User-center event names as compile-time string constants in a companion object.
 */
package com.zenletia.galtabex

interface UCenterEvent {
    /**
     * dataDownloadClick is Data_download_Click, unlike MyLessonEvent's DataDownload_Click, and
     * myOrderClick starts in lowercase, unlike MyOrderEvent's My_order_View. connectView is the
     * only page-view value here.
     */
    companion object {
        //报名点击
        const val signupClick = "Signup_Click"
        //资料编辑点击
        const val profileEditClick = "Profile_edit_Click"
        //地址管理点击
        const val deliveryClick = "Delivery_Click"
        //考试地址查询点击
        const val admissionTicketClick = "Admission_ticket_Click"
        //线下课材料下载点击
        const val dataDownloadClick = "Data_download_Click"
        //我的收益点击
        const val myIncomeClick = "My_income_Click"
        //设置点击
        const val setClick = "Set_Click"
        //联系我们点击
        const val connectClick = "Connect_Click"
        //联系我们页面浏览量
        const val connectView = "Connect_View"
        //技术反馈点击
        const val technicalFeedbackClick = "Technical_feedback_Click"
        //在线客服点击
        const val onlineServiceClick = "Online_service_Click"
        //我的订单点击
        const val myOrderClick = "my_order_Click"
    }
}
