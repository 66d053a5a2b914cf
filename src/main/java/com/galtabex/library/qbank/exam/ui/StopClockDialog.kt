/*
 * Shows a centered pause dialog during an exam. refreshQuestionStatistics opens it, fills in the
 * answered and remaining counts and a daily encouragement line, and wires the close button. Every
 * dismissal then runs startRunnable, so the caller resumes from there. The content view is
 * inflated once and reused on every show.
 */
package com.galtabex.library.qbank.exam.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankInitializer
import java.text.SimpleDateFormat

/**
 * <p>Desc 暂停计时对话框 </p>
 *
 */
class StopClockDialog(context: Context, val startRunnable: () -> Unit) : AppCompatDialog(context, R.style.bank_confirm_dialog_style) {

    //已答题数
    private var doneCount = 0

    /**
     * Inflated lazily from the application context. onCreate installs this view, and
     * refreshQuestionStatistics updates the same instance on each call.
     */
    private val view: View by lazy { (BankInitializer.application.getViewByResourceId(R.layout.bank_exam_stop_clock_dialog)) }


    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss() on every dismissal, including the close button, so the resume
        // action always follows the dialog closing.
        startRunnable()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
    }


    override fun show() {
        super.show()
        // Centers the dialog window each time it is shown.
        window!!.setGravity(Gravity.CENTER)
    }

    companion object {
        /**
         * Holds 31 entries, one per possible day of the month. It is indexed by day minus one, so
         * day 1 picks entry 0 and day 31 picks entry 30.
         */
        val encouragements = arrayOf(
            "一旦决定出发\n最困难的就已结束",
            "无论还有没有力量\n我们多少撞一撞南墙",
            "舞台这么大\n走到中间需要一点时间",
            "愿你出走半生\n归来仍是少年",
            "南来北往\n不辜负生活，不迷失方向",
            "总有美好等待着你来签收\n不管你是否寄出期待",
            "你在经历变化\n也在创造变化",
            "每次付出\n都有意义",
            "最酷的\n好像都是最固执的坚持",
            "别让过往的计划\n变成今天的笑话",
            "我们读书，因为我们孤单\n我们读书，然后就不孤单",
            "人生不止眼前的苟且\n还有习惯性不放弃",
            "越是了解知识更多\n越是期待自己更加不同",
            "向未来生长吧\n人生还需要我们不断前行",
            "青春无关年华\n它是你不认怂的每时每刻",
            "生活中更大的挫折是\n我本可以",
            "给自己断了后路\n人生就处处是路",
            "总觉一切尚早，未来很远\n转眼已是年华虚度",
            "人的一生\n是他所抓住的时间",
            "听过很多人指点江山\n才明白所有的成绩都始于默默苦干",
            "别人看到你的成就\n我们伴随你的奋斗",
            "心不妥协\n行不受限",
            "专注做点东西\n至少对得起光阴、岁月",
            "通过云端的道路\n只亲吻攀登者的足迹",
            "人只要不失去方向\n就不会失去自己",
            "不论你在什么时候开始\n重要的是开始之后就不要停止",
            "山路曲折盘旋\n但毕竟朝着顶峰延伸",
            "任何的限制\n都是从自己的内心开始的",
            "努力是一种生活态度",
            "你内心丰富\n才能摆脱生活的重复",
            "哪有什么天生如此\n只是我们天天坚持")
    }

    /**
     * 暂停时统计
     */
    @SuppressLint("SimpleDateFormat")
    fun refreshQuestionStatistics(examQuestions: ArrayList<Question>, showProgress: Boolean = true) {
        // The first show() triggers onCreate, which sets the content view before the text fields
        // below are filled.
        show()
        // Counts the questions whose answer grid reports finished. With 50 questions and 12
        // finished, the tip reads 已答12题，还有38题. An empty list gives 0 and 0.
        doneCount = examQuestions.count { it.answerGrid.checkQuestionAnswerFinished() }
        // When showProgress is false the tip is hidden, although its text is still set.
        view.findViewById<TextView>(R.id.bank_exam_stop_clock_tip_tv).setViewVisibleOrGone(showProgress)
        view.findViewById<TextView>(R.id.bank_exam_stop_clock_tip_tv).text = "已答${doneCount}题，还有${examQuestions.size - doneCount}题在等你挑战哦"
        view.findViewById<TextView>(R.id.bank_exam_stop_clock_tip_tv).setViewVisibleOrGone(showProgress)
        // 按当月日期选取一句鼓励语
        view.findViewById<TextView>(R.id.bank_exam_stop_clock_energy_tv).text = encouragements[SimpleDateFormat("dd").format(System.currentTimeMillis()).toInt() - 1]
        // Re-registered on each refresh, and closing goes through the dismiss override that
        // resumes the timer.
        view.findViewById<TextView>(R.id.bank_exam_stop_clock_close_tv).setFilterClickListener {
            dismiss()
        }
    }

}
