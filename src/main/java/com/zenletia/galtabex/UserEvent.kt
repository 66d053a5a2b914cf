package com.zenletia.galtabex

/**
 * Each value is the exact string sent as the analytics event name. Changing a value starts a new
 * event rather than renaming the old one.
 */
interface UserEvent {
    companion object {
        const val profileEditView = "Profile_edit_View"//用户——完善信息 	停留在完善信息时触发
        const val nameClick = "Name_Click"//用户——完善信息 	点击“姓名”按钮时触发
        const val gradeClick = "Grade_Click"//用户——完善信息 	点击“年级”按钮时触发
        const val collegeClick = "College_Click"//用户——完善信息 	点击“院校”按钮时触发
        const val filedClick = "Filed_Click"//用户——完善信息 	点击“领域”按钮时触发
        const val objectClick = "Object_Click"//用户——完善信息 	点击“对象”按钮时触发

        const val subjectChangeView = "Subject_Change_View"//用户——切换考试科目页面 	停留在“切换考试科目页面”时触发

        const val defineTargetClick = "Define_target_Click"//用户——定义目标 	点击“定义目标”按钮时触发
        const val accountClick = "Account_Click"//用户——待出账、我的收入 	点击“待出账、我的收入”按钮时触发
        const val admissionTicketView = "Admission_ticket_View"//用户——我的考试 	停留在“我的考试”页面时触发
        const val myIncomeView = "My_income_View"//用户——我的收入 	停留在“我的收入”页面时触发
    }
}
