/*
 * Drives the microphone panel from a MicViewModel. Three Boolean observable fields from the view
 * model choose the background drawable, the values passed to setViewState for the background and
 * the hand icon, and the hand icon drawable. A click on the hand icon is forwarded to the view
 * model. Four watch slots are kept: 0 for isRetry, 1 for isConnected, 2 for isUpHand and 3 for the
 * view model itself, each with its own dirty bit (0x1, 0x2, 0x4, 0x8), plus 0x10 for a full
 * refresh.
 */
package com.galtabex.live.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;
import com.galtabex.live.speak.MicViewModel;

public class LayoutSpeakBindingImpl extends LayoutSpeakBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by its id and stored at index 3. Indices 0 to 2 are tagged views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.mic_anim_parent, 3);
    }

    // views
    @NonNull
    private final FrameLayout micAnimFrame;
    @NonNull
    private final FrameLayout micAnimBackground;
    // listeners
    private LayoutSpeakBindingImpl.SpeakClickListener mSpeakClickListener;

    private long mDirtyFlags = -1L;

    public LayoutSpeakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSpeakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 provides the four watch slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayoutCompat) bindings[3]
            , (ImageView) bindings[1]
        );
        this.micAnimFrame = (FrameLayout) bindings[0];
        this.micAnimFrame.setTag(null);
        this.micAnimBackground = (FrameLayout) bindings[2];
        this.micAnimBackground.setTag(null);
        this.handIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.speaker == variableId) {
            setSpeaker((MicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeaker(@Nullable MicViewModel Speaker) {
        // Registering in slot 3 first replaces any listener on the previous view model, so only
        // the current one can mark this binding dirty.
        updateRegistration(3, Speaker);
        this.speaker = Speaker;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.speaker);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in setSpeaker and executeBindings.
        // An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMicAnimObservable((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSpeakingObservable((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHandUpObservable((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSpeaker((MicViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMicAnimObservable(ObservableField<java.lang.Boolean> micAnimObservable, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and ObservableField reports its set
        // calls that way. A change to any named property is ignored and returns false. The three
        // handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeakingObservable(ObservableField<java.lang.Boolean> speakingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandUpObservable(ObservableField<java.lang.Boolean> handUpObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeaker(MicViewModel speaker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps any bits set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        MicViewModel speaker = this.speaker;
        LayoutSpeakBindingImpl.SpeakClickListener speakerClickListener;
        boolean speakingObservableGetNot;
        boolean speakingObservableGet;
        Drawable micAnimBackgroundDrawable;
        Drawable handIconDrawable;

        // 0x1f is the union of all five bits. Each group below re-evaluates only when its own
        // field, the view model or a full refresh changed. For example, if only isConnected fires,
        // the flags are 0x2: the 0x1a group runs, while the listener and both drawables are
        // skipped and left as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The listener depends only on the view model, not on its fields, hence mask 0x18. A
            // null view model yields a null listener, which removes any earlier one from the hand
            // icon.
            if ((dirtyFlags & 0x18L) != 0 && speaker != null) {
                speakerClickListener = (((mSpeakClickListener == null) ? (mSpeakClickListener = new LayoutSpeakBindingImpl.SpeakClickListener()) : mSpeakClickListener).setValue(speaker));
            }
            else {
                speakerClickListener = null;
            }

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<java.lang.Boolean> micAnimObservable = null;
                if (speaker != null) {
                    micAnimObservable = speaker.isRetry();
                }
                // Re-registering on every pass moves the watch to the current view model's field,
                // or drops the watch when there is no view model.
                updateRegistration(0, micAnimObservable);

                // safeUnbox turns a missing field or a null value into false, so with no view
                // model the bg_mic_anim background is used.
                boolean micAnimObservableGet = safeUnbox(micAnimObservable != null ? micAnimObservable.get() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (micAnimObservableGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (micAnimObservableGet) {
                    micAnimBackgroundDrawable = getDrawableFromResource(this.micAnimBackground, R.drawable.bg_mic_anim_retry);
                }
                else {
                    micAnimBackgroundDrawable = getDrawableFromResource(this.micAnimBackground, R.drawable.bg_mic_anim);
                }
            }
            else {
                micAnimBackgroundDrawable = null;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<java.lang.Boolean> speakingObservable = null;
                if (speaker != null) {
                    speakingObservable = speaker.isConnected();
                }
                updateRegistration(1, speakingObservable);

                speakingObservableGet = safeUnbox(speakingObservable != null ? speakingObservable.get() : null);
                // The hand icon receives the opposite of the connected state, so exactly one of
                // the two setViewState calls gets true.
                speakingObservableGetNot = (safeUnbox(!speakingObservableGet));
            }
            else {
                speakingObservableGetNot = false;
                speakingObservableGet = false;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<java.lang.Boolean> handUpObservable = null;
                if (speaker != null) {
                    handUpObservable = speaker.isUpHand();
                }
                updateRegistration(2, handUpObservable);

                boolean handUpObservableGet = safeUnbox(handUpObservable != null ? handUpObservable.get() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (handUpObservableGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (handUpObservableGet) {
                    handIconDrawable = getDrawableFromResource(this.handIcon, R.drawable.ic_has_uphand);
                }
                else {
                    handIconDrawable = getDrawableFromResource(this.handIcon, R.drawable.ic_up_hand);
                }
            }
            else {
                handIconDrawable = null;
            }
        }
        else {
            speakingObservableGetNot = false;
            speakerClickListener = null;
            handIconDrawable = null;
            speakingObservableGet = false;
            micAnimBackgroundDrawable = null;
        }
        // Each view update uses the same mask as the value it applies, so views whose inputs did
        // not change are not touched.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.micAnimBackground, micAnimBackgroundDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setViewState(this.micAnimBackground, speakingObservableGet);
            BindingAdapters.setViewState(this.handIcon, speakingObservableGetNot);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.handIcon.setOnClickListener(speakerClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.handIcon, handIconDrawable);
        }
    }
    /**
     * Holds the current view model for hand icon clicks. setValue returns null for a null model,
     * so its result can go straight to setOnClickListener.
     */
    public static class SpeakClickListener implements android.view.View.OnClickListener {
        private MicViewModel value;
        public SpeakClickListener setValue(MicViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model. value is always set here, because
            // executeBindings creates and attaches the listener only for a non-null model.
            this.value.click(arg0);
        }
    }
}
