/*
 * Holds the study target being saved and exposes the server's reply. Each saveStudyTarget call
 * sets target, and switchMap then starts a new save request and observes it in place of the
 * previous one. The reply is unwrapped to its data field.
 */
package com.zenletia.galtabex.hole.target

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.viewmodel.BaseViewModel

/**
 * The study-target edit page: saves the new target and hands back the server's answer.
 */
class StudyTargetViewModel : BaseViewModel() {
    private val repository = StudyTargetRepository()
    private val target = MutableLiveData<String>()
    /**
     * The save request only starts while getSaveResult() has an active observer. When a newer
     * target arrives, the older request's LiveData is dropped, so only the latest reply reaches
     * observers.
     */
    private val saveResult: LiveData<String?> = Transformations.switchMap(target) {
        Transformations.map(repository.saveNewStudyTarget(it)) { wrap -> wrap.data }
    }

    fun saveStudyTarget(newStudyTarget: String) {
        target.value = newStudyTarget
    }

    fun getSaveResult(): LiveData<String?> = saveResult
}
