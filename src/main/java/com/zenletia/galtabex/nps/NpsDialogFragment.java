/*
 * The Nps is stored as a serializable argument, so it survives re-creation. The callback is a
 * plain field and does not survive, so create the dialog with newInstance and call setCallback
 * before showing it.
 */
package com.zenletia.galtabex.nps;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenletia.galtabex.nps.bean.Nps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The NPS survey of a lesson: a score from 0 to 10. The chosen score is stored through NpsManager.saveNps and the
 * callback runs; closing without a score only dismisses.
 */
public class NpsDialogFragment extends DialogFragment {

    private static final String KEY_NPS = "nps";

    private Function0<Unit> callback;

    public static NpsDialogFragment newInstance(Nps nps) {
        NpsDialogFragment fragment = new NpsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_NPS, nps);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Nps nps = (Nps) requireArguments().getSerializable(KEY_NPS);
        // There are eleven items, "0" to "10". The tapped position is the score itself: tapping
        // the fourth item gives which = 3, so the score is 3.
        String[] scores = new String[11];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = String.valueOf(i);
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle("你有多大可能把这节课推荐给朋友？")
                .setItems(scores, (dialog, which) -> {
                    nps.setScore(which);
                    // The score is saved before the callback runs, so the callback already sees
                    // the stored answer.
                    NpsManager.saveNps(nps);
                    if (callback != null) {
                        callback.invoke();
                    }
                })
                .create();
    }
}
