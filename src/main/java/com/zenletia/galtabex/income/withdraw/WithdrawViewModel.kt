/*
 * Drives the withdraw screen by loading rules and records from WithdrawRepository through one-shot
 * action events, checking typed amounts and submitting withdrawals in cents. Loaded config reaches
 * min, max and count only through the noticeHintText mapping, so that LiveData must be observed
 * before handleInput compares against real limits. updateAvailableCash should run first, as
 * availableCash bounds every input. Results and errors surface through withdrawStateLiveData,
 * errorNoticeText and errorDialogMsg.
 */
package com.zenletia.galtabex.income.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.income.withdraw.model.WithdrawConfig
import com.zenletia.galtabex.income.withdraw.model.WithdrawRecord
import com.zenletia.galtabex.income.withdraw.model.WithdrawRepository
import com.zenletia.galtabex.income.withdraw.model.WithdrawState
import java.math.BigDecimal
import java.text.DecimalFormat

class WithdrawViewModel : BaseViewModel() {

    private val repository = WithdrawRepository()

    var availableCash: BigDecimal = BigDecimal.ZERO

    private var min: BigDecimal = BigDecimal.ZERO
    private var max: BigDecimal = BigDecimal.ZERO
    /**
     * Daily withdrawal limit used in messages; stays 1 until config has been mapped.
     */
    private var count: Int = 1

    // 提现记录
    private val loadRecordAction: SingleLiveEvent<Unit> = SingleLiveEvent()

    val cashRecordLiveData: LiveData<List<WithdrawRecord>> = transformSingleParamAndSplitLiveData(loadRecordAction, pageLiveData) {
        repository.loadRecords()
    }

    // 提现结果
    // 处理4种情况：提现成功、未绑定、每日提现次数超限、提现系统繁忙
    private val withdrawAction: SingleLiveEvent<String> = SingleLiveEvent()

    var errorDialogMsg: String = ""

    /**
     * Each withdraw call switches to a new repository request; the response code maps to a state,
     * and any other code or a null response becomes SYSTEM_ERROR.
     */
    val withdrawStateLiveData: LiveData<WithdrawState> = Transformations.map(Transformations.switchMap(withdrawAction) {
        repository.withdraw(it)
    }) {
        when (it?.code) {
            1 -> WithdrawState.SUCCESS
            30020 -> WithdrawState.UNBIND
            40027 -> {
                errorNoticeText.postValue("每日限提现${count}次，您已超限")
                WithdrawState.NON
            }
            else -> {
                errorDialogMsg = it?.msg ?: "系统繁忙，请稍后再试"
                WithdrawState.SYSTEM_ERROR
            }
        }
    }!!

    // 提现规则
    private val loadConfigAction = SingleLiveEvent<Unit>()

    private val cashConfigLiveData: LiveData<WithdrawConfig> = transformSingleParamAndSplitLiveData(loadConfigAction, pageLiveData) {
        repository.loadConfig()
    }

    // 按钮可点击状态
    val withdrawButtonStateLiveData = SingleLiveEvent<Boolean>()

    /**
     * Runs only while observed, and as a side effect stores min, max and count for handleInput.
     */
    val noticeHintText: LiveData<String> = Transformations.map(cashConfigLiveData) {
        it?.let {
            min = BigDecimal(it.minMoney)
            max = BigDecimal(it.maxMoney)
            count = it.count
        }
        "提现最低额度${min}元，每日限提${count}次，最多可提现${max}元"
    }!!
    val withDrawDayLiveData: LiveData<String> = Transformations.map(cashConfigLiveData) {
        "${it?.day ?: 3}个工作日内到账"
    }

    /**
     * Falls back to 10 days when no config value exists, while withDrawDayLiveData shows 3.
     */
    fun getCashDay() = cashConfigLiveData.value?.day ?: 10

    fun loadConfig() {
        loadConfigAction.call()
    }

    fun loadRecords() {
        loadRecordAction.call()
    }

    fun updateAvailableCash(availableCash: String?) {
        this.availableCash = if (availableCash.isNullOrEmpty()) {
            BigDecimal.ZERO
        } else {
            BigDecimal(availableCash)
        }
    }


    fun withdraw(money: String) {
        withdrawAction.setValue(convertYuanToCent(money))
    }

    /**
     * Multiplies by 100 and formats without decimals, so "12.34" becomes "1234"; non-numeric text
     * throws from toBigDecimal.
     */
    private fun convertYuanToCent(yuan: String): String {
        if (yuan.isEmpty()) return "0"
        val df = DecimalFormat("0")
        return df.format(yuan.toBigDecimal() * BigDecimal(100))
    }

    fun handleInput(input: String) {
        val targetMoney = if (input.isEmpty()) {
            BigDecimal.ZERO
        } else {
            try {
                BigDecimal(input)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
        }
        // Enabled only for a positive amount within min, max and the available balance; unparsable
        // input counts as zero.
        withdrawButtonStateLiveData.setValue(targetMoney > BigDecimal.ZERO && targetMoney >= min && targetMoney <= availableCash && targetMoney <= max)

        // Checks run in the order min, max, balance, so with min 10, max 500 and balance 200,
        // input 300 yields the balance message; a valid amount posts a single space rather than
        // null.
        errorNoticeText.setValue(
                when {
                    input.isEmpty() -> null
                    targetMoney < min -> "提现最低额度" + min + "元"
                    targetMoney > max -> "每日最多可提现" + max + "元，您已超限"
                    targetMoney > availableCash -> "输入金额超过可提现余额"
                    else -> " "
                }
        )
    }

    val errorNoticeText = SingleLiveEvent<String>()
}
