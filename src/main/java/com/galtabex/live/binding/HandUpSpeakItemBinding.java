/*
 * Binds one MicViewModel to a hand-up and speaking item view. setSpeaker stores the model and
 * registers it. executeBindings reads nine observable fields from the model and re-registers each
 * under its own local id. onFieldChange turns a change in any of those fields into one dirty bit,
 * so the next pass refreshes only the views that depend on it. Clicks on the frame and icon go to
 * the model through one reused listener, and every dirty-flag read and write is done under
 * synchronized(this) so listener updates and the bind pass do not overwrite each other.
 */
package com.galtabex.live.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;
import com.galtabex.live.speak.MicViewModel;

public class HandUpSpeakItemBinding extends com.galtabex.live.binding.MicPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout layoutHandUp;
    @NonNull
    private final ImageView imageHandUp;
    @NonNull
    private final ImageView imageHandDown;
    @NonNull
    private final LinearLayout layoutProgress;
    @NonNull
    private final TextView progressText;
    @NonNull
    private final LinearLayout layoutCameraToggle;
    @NonNull
    private final FrameLayout frameContainer;
    // listeners
    private HandUpClickListener handUpClickListener;

    public HandUpSpeakItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve binding slots are found in the inflated tree, with no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HandUpSpeakItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable ids (0 to 8) match the cases in onFieldChange; slots 9, 0, 1 and 7
        // go to the MicPanelBinding base, and the rest fill this class's own fields.
        super(bindingComponent, root, 9
                , (com.dinuscxj.progressbar.CircleProgressBar) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
        );
        this.progressBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[10];
        this.statusText.setTag(null);
        this.layoutHandUp = (android.widget.LinearLayout) bindings[11];
        this.layoutHandUp.setTag(null);
        this.imageHandUp = (android.widget.ImageView) bindings[2];
        this.imageHandUp.setTag(null);
        this.imageHandDown = (android.widget.ImageView) bindings[3];
        this.imageHandDown.setTag(null);
        this.layoutProgress = (android.widget.LinearLayout) bindings[4];
        this.layoutProgress.setTag(null);
        this.progressText = (android.widget.TextView) bindings[5];
        this.progressText.setTag(null);
        this.layoutCameraToggle = (android.widget.LinearLayout) bindings[6];
        this.layoutCameraToggle.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[8];
        this.frameContainer.setTag(null);
        this.container.setTag(null);
        this.frame.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 means rebind everything: every section mask in executeBindings
                // contains it, so a full pass refreshes every view even when no speaker is set.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No bindings are included here, so this binding's own flags are the whole answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the speaker variable is accepted; any other id returns false, so the caller can
        // tell it was not applied.
        if (com.galtabex.live.BR.speaker == variableId) {
            setSpeaker((MicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeaker(@Nullable MicViewModel Speaker) {
        // The model itself is registered under local id 3, which drops the listener on any
        // previous model; a whole-model change then reaches onChangeSpeakModel.
        updateRegistration(3, Speaker);
        this.speaker = Speaker;
        synchronized(this) {
            // Bit 0x8 is part of every property section mask, so a new speaker re-reads and
            // re-registers all nine fields.
            dirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that speaker changed, and then the bind pass that
        // applies it is scheduled.
        notifyPropertyChanged(com.galtabex.live.BR.speaker);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to the observable registered under it in executeBindings, for example
        // id 0 is the getHasStudent field and id 8 the isConnected field; an unknown id changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioOn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHandUpState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSpeakModel((MicViewModel) object, fieldId);
            case 4 :
                return onChangeProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVideoMuted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeMicMuted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeSpeaking((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioOn(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set sends) marks the bit, and
        // returning true is what makes the base class schedule a rebind; the handlers below follow
        // the same pattern with their own bit.
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandUpState(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeakModel(MicViewModel object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                // This fires when the model as a whole reports a change, and like a new speaker it
                // refreshes all nine fields.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(androidx.databinding.ObservableField<java.lang.Integer> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoMuted(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicMuted(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeaking(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that lands while views
            // are being updated sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MicViewModel speakModel = this.speaker;
        // These defaults are what the views get when speaker is null: false, 0, null text and a
        // null click listener.
        android.view.View.OnClickListener speakModelClickAndroidViewViewOnClickListenerNull = null;
        boolean speakModelAudioOnGet = false;
        java.lang.String speakModelHintGet = null;
        Drawable speakModelHandUpStateIcon = null;
        int speakModelProgressGet = 0;
        boolean speakModelVideoMutedGet = false;
        java.lang.String speakModelStatusTextGet = null;
        boolean speakModelMicMutedGet = false;
        boolean speakModelMicMutedGetInverse = false;
        boolean speakModelSpeakingGet = false;
        boolean speakModelSpeakingGetInverse = false;

        // 0x3ff covers bits 0x1 through 0x200. Each section below tests 0x200 | 0x8 | its own
        // field bit, so it runs on a full rebind, on a new or changed speaker, or on a change to
        // that one field. For example, a getHasStudent change sets 0x1, which among the sections
        // matches only 0x209.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // The listener depends only on the model, so it is refreshed only on a full rebind or
            // a speaker change (0x208).
            if ((dirtyFlags & 0x208L) != 0) {
                if (speakModel != null) {
                    // the click listener is created once and reused for every model
                    if (this.handUpClickListener == null) {
                        this.handUpClickListener = new HandUpClickListener();
                    }
                    // updateSpeakModel returns the same listener object holding the new model, so
                    // the views keep one instance across speakers.
                    speakModelClickAndroidViewViewOnClickListenerNull = this.handUpClickListener.updateSpeakModel(speakModel);
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                ObservableField<Boolean> speakModelAudioOn = null;
                if (speakModel != null) {
                    speakModelAudioOn = speakModel.getHasStudent();
                }
                // Re-registering under id 0 moves the listener to the current field, and when
                // there is no model it removes the listener.
                updateRegistration(0, speakModelAudioOn);
                // safeUnbox turns a null field or a null value into false, so with no model
                // setVisible for layoutProgress is given false.
                speakModelAudioOnGet = ViewDataBinding.safeUnbox(speakModelAudioOn != null ? speakModelAudioOn.get() : null);
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                ObservableField<String> speakModelHint = null;
                if (speakModel != null) {
                    speakModelHint = speakModel.getUpHandFlag();
                }
                updateRegistration(1, speakModelHint);
                if (speakModelHint != null) {
                    speakModelHintGet = speakModelHint.get();
                }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                ObservableField<Boolean> speakModelHandUpState = null;
                if (speakModel != null) {
                    speakModelHandUpState = speakModel.isUpHand();
                }
                updateRegistration(2, speakModelHandUpState);
                boolean speakModelHandUpStateGet = ViewDataBinding.safeUnbox(speakModelHandUpState != null ? speakModelHandUpState.get() : null);
                if ((dirtyFlags & 0x20cL) != 0) {
                    if (speakModelHandUpStateGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The icon follows isUpHand: true picks ic_has_uphand, while false or a missing
                // value picks ic_up_hand, and the drawable is loaded through the icon view's
                // context.
                speakModelHandUpStateIcon = getDrawableFromResource(this.icon, speakModelHandUpStateGet ? R.drawable.ic_has_uphand : R.drawable.ic_up_hand);
            }
            if ((dirtyFlags & 0x218L) != 0) {
                ObservableField<Integer> speakModelProgress = null;
                if (speakModel != null) {
                    speakModelProgress = speakModel.getMicProgress();
                }
                updateRegistration(4, speakModelProgress);
                // A null progress field or value becomes 0, and the progress bar is set to that.
                speakModelProgressGet = ViewDataBinding.safeUnbox(speakModelProgress != null ? speakModelProgress.get() : null);
            }
            if ((dirtyFlags & 0x228L) != 0) {
                ObservableField<Boolean> speakModelVideoMuted = null;
                if (speakModel != null) {
                    speakModelVideoMuted = speakModel.getShowing();
                }
                updateRegistration(5, speakModelVideoMuted);
                // getShowing feeds the visibility of the container view, and a missing value gives
                // false.
                speakModelVideoMutedGet = ViewDataBinding.safeUnbox(speakModelVideoMuted != null ? speakModelVideoMuted.get() : null);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                ObservableField<String> speakModelStatusText = null;
                if (speakModel != null) {
                    speakModelStatusText = speakModel.getStudent();
                }
                updateRegistration(6, speakModelStatusText);
                if (speakModelStatusText != null) {
                    speakModelStatusTextGet = speakModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<Boolean> speakModelMicMuted = null;
                if (speakModel != null) {
                    speakModelMicMuted = speakModel.isRetry();
                }
                updateRegistration(7, speakModelMicMuted);
                // frameContainer and icon get opposite values from isRetry, so exactly one of them
                // is passed true; with no model, isRetry reads false and icon gets true.
                speakModelMicMutedGet = ViewDataBinding.safeUnbox(speakModelMicMuted != null ? speakModelMicMuted.get() : null);
                speakModelMicMutedGetInverse = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!speakModelMicMutedGet));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<Boolean> speakModelSpeaking = null;
                if (speakModel != null) {
                    speakModelSpeaking = speakModel.isConnected();
                }
                updateRegistration(8, speakModelSpeaking);
                // isConnected splits four views into two groups: imageHandUp and
                // layoutCameraToggle get its value, and layoutHandUp and imageHandDown get the
                // inverse.
                speakModelSpeakingGet = ViewDataBinding.safeUnbox(speakModelSpeaking != null ? speakModelSpeaking.get() : null);
                speakModelSpeakingGetInverse = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!speakModelSpeakingGet));
            }
        }
        // Views are written only after all values have been read, each under the same mask as the
        // section that computed its value, so a view whose source did not change is left alone.
        if ((dirtyFlags & 0x218L) != 0) {
            this.progressBar.setProgress(speakModelProgressGet);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            // statusText shows the getUpHandFlag value, and progressText below shows the
            // getStudent value.
            TextViewBindingAdapter.setText(this.statusText, speakModelHintGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setVisible(this.layoutHandUp, speakModelSpeakingGetInverse);
            BindingAdapters.setVisible(this.imageHandUp, speakModelSpeakingGet);
            BindingAdapters.setVisible(this.imageHandDown, speakModelSpeakingGetInverse);
            BindingAdapters.setVisible(this.layoutCameraToggle, speakModelSpeakingGet);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            BindingAdapters.setVisible(this.layoutProgress, speakModelAudioOnGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            TextViewBindingAdapter.setText(this.progressText, speakModelStatusTextGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            BindingAdapters.setVisible(this.frameContainer, speakModelMicMutedGet);
            BindingAdapters.setVisible(this.icon, speakModelMicMutedGetInverse);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            BindingAdapters.setVisible(this.container, speakModelVideoMutedGet);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // With no model the listener local stays null, which clears the click listeners on
            // frame and icon.
            this.frame.setOnClickListener(speakModelClickAndroidViewViewOnClickListenerNull);
            this.icon.setOnClickListener(speakModelClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, speakModelHandUpStateIcon);
        }
    }
    // Listener Stub Implementations
    public static class HandUpClickListener implements android.view.View.OnClickListener {
        private MicViewModel speakModel;

        public HandUpClickListener updateSpeakModel(MicViewModel value) {
            this.speakModel = value;
            // It returns null for a null model, so the result can go straight to
            // setOnClickListener and clear it.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This expects a non-null model; executeBindings calls updateSpeakModel only inside a
            // speaker != null check.
            this.speakModel.click(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
