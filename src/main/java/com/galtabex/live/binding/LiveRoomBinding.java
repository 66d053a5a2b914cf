/*
 * Keeps the visibility of a live-room screen's panels in step with boolean state held by a
 * ControlStateViewModel presenter. The constructor maps the inflated layout into a 35-slot array,
 * hands most views to PlayerBinding, keeps the rest as fields, and schedules a full bind.
 * setPresenter and the onBitNChanged handlers only set bits in mDirtyFlags1 and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the
 * observables the dirty bits reach, combines them into one flag per view and passes each flag to
 * BindingAdapters.setVisible. The included mic panel binding is invalidated, given the lifecycle
 * owner and executed together with this binding.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;
import com.galtabex.live.main.presenter.ControlStateViewModel;

/**
 * Declares fields only for views PlayerBinding does not expose; videoView, frameSpeaker,
 * pdfParent, the two PDF views, yuvView, layoutYuv and frameVideo are inherited fields reached
 * through this.
 */
public class LiveRoomBinding extends PlayerBinding {

    /**
     * Slot 0, the root, includes layout_mic_panel, and that include's binding is stored at index
     * 20 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 21 to 34, so mapBindings finds these views by id rather
     * than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout hintPanel;
    /**
     * Visible exactly when endShown is true; endShown also hides statusPanel and stateFrame and
     * forces frameSpeaker visible.
     */
    @NonNull
    private final LinearLayout endPanel;
    /**
     * Visible exactly when noticeShown is true; that same flag hides hintPanel, stateFrame,
     * maskFrame and statusPanel and forces frameSpeaker visible, which gives slot 4 the widest
     * reach of any slot.
     */
    @NonNull
    private final LinearLayout noticePanel;
    /**
     * Visible only when stateShown, stateEnabled are true and hintBlocked, hintShown, endShown,
     * extraShown, noticeShown are all false.
     */
    @NonNull
    private final FrameLayout stateFrame;
    /**
     * Visible only when maskShown and maskEnabled are true and noticeShown is false.
     */
    @NonNull
    private final FrameLayout maskFrame;
    /**
     * Shown when expanded is false, the opposite of expandedIcon, so exactly one of the two icons
     * is marked visible after each bind of slot 15.
     */
    @NonNull
    private final ImageView collapsedIcon;
    /**
     * Shown when expanded is true.
     */
    @NonNull
    private final ImageView expandedIcon;
    /**
     * Follows the same negated flag as collapsedIcon.
     */
    @NonNull
    private final LinearLayout collapsedPanel;
    /**
     * Visible only when both extraShown and stateEnabled are true.
     */
    @NonNull
    private final FrameLayout extraFrame;
    /**
     * Visible only when coverHidden is false and yuvShown is false, so the cover never shows over
     * the YUV view.
     */
    @NonNull
    private final FrameLayout coverFrame;
    /**
     * Visible exactly when topShown is true.
     */
    @NonNull
    private final FrameLayout topFrame;
    /**
     * Visible only when hintBlocked is true or maskEnabled is false, and statusHidden, noticeShown
     * and endShown are all false.
     */
    @NonNull
    private final LinearLayout statusPanel;

    // Bits 0-17 track the observed fields, bit 18 the presenter variable and bit 19 a full rebind;
    // the higher bits are set while evaluating derived values.
    private long mDirtyFlags1 = -1;
    /**
     * Cleared along with mDirtyFlags1 by invalidateAll and executeBindings, and checked by
     * hasPendingBindings.
     */
    private long mDirtyFlags2 = -1;

    static {
        // 35 is the total slot count: the root at 0, tagged views 1 to 19, the include at 20 and
        // the id-found views 21 to 34.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The three arrays are parallel: the layout name, the target index 20 and the layout
        // resource describe the single include under slot 0.
        sIncludes.setIncludes(
                0,
                new String[]{"layout_mic_panel"},
                new int[]{20},
                new int[]{R.layout.layout_mic_panel});
        // Every index stored here must match the index the private constructor casts, or a view
        // lands in the wrong field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_parent, 21);
        sViewsWithIds.put(R.id.draw_view, 22);
        sViewsWithIds.put(R.id.finish_play, 23);
        sViewsWithIds.put(R.id.load_ppt_anim, 24);
        sViewsWithIds.put(R.id.download_ppt_progressbar, 25);
        sViewsWithIds.put(R.id.error_text, 26);
        sViewsWithIds.put(R.id.error_btn, 27);
        sViewsWithIds.put(R.id.buffer_anim, 28);
        sViewsWithIds.put(R.id.capture_mask_view, 29);
        sViewsWithIds.put(R.id.capture_mask_image, 30);
        sViewsWithIds.put(R.id.closeAnwserPanel, 31);
        sViewsWithIds.put(R.id.answer_list, 32);
        sViewsWithIds.put(R.id.answer_commit, 33);
        sViewsWithIds.put(R.id.all_server, 34);
    }

    /**
     * mapBindings walks the root once and fills the array by tag and by the id table, so the
     * static tables, the layout and the private constructor's indices must agree.
     */
    public LiveRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private LiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots this binding can register, matching localFieldId 0
        // to 17 in onFieldChange; the order of the cast arguments must match PlayerBinding's
        // constructor parameters.
        super(bindingComponent, root, 18
                , (com.galtabex.live.main.ui.widget.StatisticalParent) bindings[34]
                , (android.widget.TextView) bindings[33]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.ProgressBar) bindings[25]
                , (com.galtabex.live.main.ui.widget.DrawView) bindings[22]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.FrameLayout) bindings[23]
                , (com.galtabex.live.hlsmp4.HlsAndMp4VideoView) bindings[6]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.FrameLayout) bindings[8]
                , (com.galtabex.live.binding.MicPanelBinding) bindings[20]
                , (com.galtabex.live.main.ui.widget.PdfParent) bindings[1]
                , (com.galtabex.live.ui.widget.LivePdfView) bindings[2]
                , (com.galtabex.live.main.ui.widget.NewPdfView) bindings[3]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[19]
                , (com.galtabex.live.main.ui.widget.YUVView) bindings[4]
        );
        // These tags were only needed by mapBindings to locate each view, so they are cleared once
        // the view is stored.
        this.videoView.setTag(null);
        this.frameSpeaker.setTag(null);
        this.hintPanel = (android.widget.LinearLayout) bindings[10];
        this.hintPanel.setTag(null);
        this.endPanel = (android.widget.LinearLayout) bindings[11];
        this.endPanel.setTag(null);
        this.noticePanel = (android.widget.LinearLayout) bindings[12];
        this.noticePanel.setTag(null);
        this.stateFrame = (android.widget.FrameLayout) bindings[13];
        this.stateFrame.setTag(null);
        this.maskFrame = (android.widget.FrameLayout) bindings[14];
        this.maskFrame.setTag(null);
        this.collapsedIcon = (android.widget.ImageView) bindings[15];
        this.collapsedIcon.setTag(null);
        this.expandedIcon = (android.widget.ImageView) bindings[16];
        this.expandedIcon.setTag(null);
        this.collapsedPanel = (android.widget.LinearLayout) bindings[17];
        this.collapsedPanel.setTag(null);
        this.extraFrame = (android.widget.FrameLayout) bindings[18];
        this.extraFrame.setTag(null);
        this.coverFrame = (android.widget.FrameLayout) bindings[5];
        this.coverFrame.setTag(null);
        this.topFrame = (android.widget.FrameLayout) bindings[7];
        this.topFrame.setTag(null);
        this.statusPanel = (android.widget.LinearLayout) bindings[9];
        this.statusPanel.setTag(null);
        this.pdfParent.setTag(null);
        this.livePdfView.setTag(null);
        this.newPdfView.setTag(null);
        this.frameVideo.setTag(null);
        this.layoutYuv.setTag(null);
        this.yuvView.setTag(null);
        // Ties the root view to this binding so the data binding library can look the binding up
        // from the view.
        setRootTag(root);
        // Schedules the first full evaluation; no presenter value reaches a view until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, leaving bit 19 alone; every mask that gates a read or a view update
     * in executeBindings contains bit 19, so the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags1 = 0x80000L;
            mDirtyFlags2 = 0L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately to redraw
        // too.
        speakItemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set in either flag word or if the included binding still
     * has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags1 != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (speakItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.presenter is accepted; any other id returns false so the caller knows the variable
     * does not belong here, and a non-null value of another type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ControlStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 18 is in every evaluation mask, so a new presenter, null included, makes the next pass
     * re-read each observable it owns and move each listener slot onto the new object.
     */
    @Override
    public void setPresenter(@Nullable ControlStateViewModel Presenter) {
        // With a null presenter every observable is null and each raw flag reads false, yet
        // derived views still show: newPdfView, both collapsed views, coverFrame, pdfParent,
        // statusPanel and frameSpeaker come out visible.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags1 |= 0x40000L;
        }
        // Lets observers of this binding's own presenter property see the swap.
        notifyPropertyChanged(BR.presenter);
        // The dirty bit is set under the lock before the rebind is requested, so the scheduled
        // pass is sure to see it.
        super.requestRebind();
    }

    /**
     * The included binding needs the same owner for its own lifecycle-aware observing.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        speakItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by the slot number that executeBindings gave updateRegistration: 0 yuvShown, 1
     * livePdfShown, 2 hintShown, 3 statusHidden, 4 noticeShown, 5 the mic panel binding, 6
     * stateShown, 7 maskShown, 8 videoShown, 9 coverHidden, 10 hintBlocked, 11 extraShown, 12
     * yuvLayoutShown, 13 topShown, 14 stateEnabled, 15 expanded, 16 endShown, 17 maskEnabled. An
     * unknown slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBit0Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onBit1Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onBit2Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onBit3Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onBit4Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                // This slot receives a MicPanelBinding rather than an ObservableBoolean, and its
                // bit 0x20 is the one bit the gate mask 0xfffdf in executeBindings leaves out.
                return onBit5Changed((com.galtabex.live.binding.MicPanelBinding) object, fieldId);
            case 6:
                return onBit6Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onBit7Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onBit8Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onBit9Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10:
                return onBit10Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onBit11Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12:
                return onBit12Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13:
                return onBit13Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onBit14Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15:
                return onBit15Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16:
                return onBit16Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17:
                return onBit17Changed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }


    /**
     * Only a whole-object notice (BR._all), the form ObservableBoolean uses when its value is set,
     * marks the slot dirty; returning true asks the base class to schedule a rebind, while any
     * other fieldId is ignored.
     */
    private boolean onBit0Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds only the two PDF views.
     */
    private boolean onBit1Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches hintPanel, stateFrame and frameSpeaker, but not statusPanel.
     */
    private boolean onBit2Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reaches only frameSpeaker and statusPanel.
     */
    private boolean onBit3Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit4Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the bit but does not pass the evaluation gate, so a change here re-reads no presenter
     * value and only the included binding's own work runs.
     */
    private boolean onBit5Changed(com.galtabex.live.binding.MicPanelBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit6Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit7Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit8Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 reaches only coverFrame, yet that pass still reads yuvShown through a later step.
     */
    private boolean onBit9Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 reaches hintPanel, stateFrame, statusPanel and frameSpeaker.
     */
    private boolean onBit10Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit11Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit12Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit13Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit14Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit15Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 reaches endPanel, stateFrame, statusPanel and frameSpeaker.
     */
    private boolean onBit16Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 reaches maskFrame, statusPanel and frameSpeaker.
     */
    private boolean onBit17Changed(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags1 |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: read every observable whose own bit, bit 18 or bit 19 is dirty;
     * derive combined flags in a fixed order; then push each flag to its view under the same mask.
     * Each derived step ORs a "true" or "false" bit above bit 19 into the local copy, and later
     * steps test those bits to decide whether a further observable must be read, so a value is
     * fetched only when earlier inputs leave the result open.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step; a change that arrives after the clear
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags1;
            mDirtyFlags1 = 0;
            mDirtyFlags2 = 0;
        }
        // The presenter is read once, and every getter below goes through this local, so one pass
        // sees a single presenter.
        ControlStateViewModel presenter = this.mPresenter;
        ObservableBoolean stateEnabledObservable = null;
        boolean coverVisible;
        ObservableBoolean hintBlockedObservable;
        boolean hintBlocked;
        boolean extraShown;
        ObservableBoolean extraShownObservable;
        boolean maskShown;
        boolean stateShown;
        boolean collapsed;
        boolean expanded;
        ObservableBoolean yuvShownObservable;
        boolean yuvHidden;
        boolean topShown;
        ObservableBoolean videoShownObservable;
        boolean yuvShown;
        ObservableBoolean hintShownObservable;
        boolean videoShown;
        boolean yuvLayoutShown;
        boolean livePdfHidden;
        ObservableBoolean noticeShownObservable;
        boolean hintShown;
        boolean livePdfShown;
        ObservableBoolean endShownObservable;
        boolean endShown;
        boolean noticeShown;
        // 0xfffdf covers bits 0 to 19 except bit 5; when none of them is dirty the else branch
        // sets every flag to false and every observable local to null.
        if ((dirtyFlags & 0xfffdfL) != 0) {
            // Bit 63 or 62 records yuvShown and bit 41 or 40 records its negation; bit 63 or 41
            // later makes the videoHidden step read videoShown, which pdfParent and yuvView need.
            if ((dirtyFlags & 0xc0101L) != 0) {
                if (presenter != null) {
                    yuvShownObservable = presenter.getYuvShown();
                } else {
                    yuvShownObservable = null;
                }
                // Binds slot 0 to this observable so its changes reach onFieldChange; a null
                // observable leaves the slot without a listener.
                updateRegistration(0, yuvShownObservable);
                if (yuvShownObservable != null) {
                    yuvShown = yuvShownObservable.get();
                } else {
                    yuvShown = false;
                }
                if ((dirtyFlags & 0xc0101L) != 0) {
                    dirtyFlags |= yuvShown ? Long.MIN_VALUE : 4611686018427387904L;
                }
                yuvHidden = !yuvShown;
                if ((dirtyFlags & 0xc0101L) != 0) {
                    dirtyFlags |= yuvHidden ? 2199023255552L : 1099511627776L;
                }
            } else {
                yuvShownObservable = null;
                yuvHidden = false;
                yuvShown = false;
            }
            // newPdfView receives the negation, so exactly one of the two PDF views is marked
            // visible.
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableBoolean livePdfShownObservable;
                if (presenter != null) {
                    livePdfShownObservable = presenter.getLivePdfShown();
                } else {
                    livePdfShownObservable = null;
                }
                updateRegistration(1, livePdfShownObservable);
                if (livePdfShownObservable != null) {
                    livePdfShown = livePdfShownObservable.get();
                } else {
                    livePdfShown = false;
                }
                livePdfHidden = !livePdfShown;
            } else {
                livePdfShown = false;
                livePdfHidden = false;
            }
            // Bit 21 (hintShown true) later makes the hint step take hintAllowed from
            // !hintBlocked, while bit 20 leaves the value to be cleared.
            if ((dirtyFlags & 0xc0414L) != 0) {
                if (presenter != null) {
                    hintShownObservable = presenter.getHintShown();
                } else {
                    hintShownObservable = null;
                }
                updateRegistration(2, hintShownObservable);
                if (hintShownObservable != null) {
                    hintShown = hintShownObservable.get();
                } else {
                    hintShown = false;
                }
                if ((dirtyFlags & 0xc0414L) != 0) {
                    if (hintShown) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                hintShownObservable = null;
                hintShown = false;
            }
            // Read here only for noticePanel's mask; the other consumers of noticeShown re-read it
            // through their own scratch bits further down.
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (presenter != null) {
                    noticeShownObservable = presenter.getNoticeShown();
                } else {
                    noticeShownObservable = null;
                }
                updateRegistration(4, noticeShownObservable);
                if (noticeShownObservable != null) {
                    noticeShown = noticeShownObservable.get();
                } else {
                    noticeShown = false;
                }
            } else {
                noticeShownObservable = null;
                noticeShown = false;
            }
            // Bit 45, set when stateShown is true, later makes the stateAllowed step read
            // hintBlocked; a false value settles stateFrame as hidden without that read.
            if ((dirtyFlags & 0xd4c54L) != 0) {
                ObservableBoolean stateShownObservable;
                if (presenter != null) {
                    stateShownObservable = presenter.getStateShown();
                } else {
                    stateShownObservable = null;
                }
                updateRegistration(6, stateShownObservable);
                if (stateShownObservable != null) {
                    stateShown = stateShownObservable.get();
                } else {
                    stateShown = false;
                }
                if ((dirtyFlags & 0xd4c54L) != 0) {
                    dirtyFlags |= stateShown ? 35184372088832L : 17592186044416L;
                }
            } else {
                stateShown = false;
            }
            // Bit 39, set when maskShown is true, later triggers the noticeHidden read the mask
            // frame needs.
            if ((dirtyFlags & 0xe0090L) != 0) {
                ObservableBoolean maskShownObservable;
                if (presenter != null) {
                    maskShownObservable = presenter.getMaskShown();
                } else {
                    maskShownObservable = null;
                }
                updateRegistration(7, maskShownObservable);
                if (maskShownObservable != null) {
                    maskShown = maskShownObservable.get();
                } else {
                    maskShown = false;
                }
                if ((dirtyFlags & 0xe0090L) != 0) {
                    if (maskShown) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                maskShown = false;
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                if (presenter != null) {
                    videoShownObservable = presenter.getVideoShown();
                } else {
                    videoShownObservable = null;
                }
                updateRegistration(8, videoShownObservable);
                if (videoShownObservable != null) {
                    videoShown = videoShownObservable.get();
                } else {
                    videoShown = false;
                }
            } else {
                videoShownObservable = null;
                videoShown = false;
            }
            // Bit 57, set when the cover is not hidden, makes the next step read yuvShown even
            // when only bit 9 is dirty; for example, flags 0x200 skip the first yuv read, but
            // coverHidden false sets bit 57 and the cover then still checks that the YUV view is
            // hidden.
            if ((dirtyFlags & 0xc0201L) != 0) {
                ObservableBoolean coverHiddenObservable;
                if (presenter != null) {
                    coverHiddenObservable = presenter.getCoverHidden();
                } else {
                    coverHiddenObservable = null;
                }
                updateRegistration(9, coverHiddenObservable);
                coverVisible = !(coverHiddenObservable != null ? coverHiddenObservable.get() : false);
                if ((dirtyFlags & 0xc0201L) != 0) {
                    if (coverVisible) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
            } else {
                coverVisible = false;
            }
            // Bit 37 records hintBlocked true and bit 36 false; bit 36 is what later makes
            // maskEnabled be read for statusBase.
            if ((dirtyFlags & 0xf041cL) != 0) {
                if (presenter != null) {
                    hintBlockedObservable = presenter.getHintBlocked();
                } else {
                    hintBlockedObservable = null;
                }
                updateRegistration(10, hintBlockedObservable);
                if (hintBlockedObservable != null) {
                    hintBlocked = hintBlockedObservable.get();
                } else {
                    hintBlocked = false;
                }
                if ((dirtyFlags & 0xf041cL) != 0) {
                    if (hintBlocked) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                hintBlockedObservable = null;
                hintBlocked = false;
            }
            // Bit 31, set when extraShown is true, is what later makes the stateEnabled read that
            // feeds extraFrame.
            if ((dirtyFlags & 0xc4800L) != 0) {
                if (presenter != null) {
                    extraShownObservable = presenter.getExtraShown();
                } else {
                    extraShownObservable = null;
                }
                updateRegistration(11, extraShownObservable);
                if (extraShownObservable != null) {
                    extraShown = extraShownObservable.get();
                } else {
                    extraShown = false;
                }
                if ((dirtyFlags & 0xc4800L) != 0) {
                    if (extraShown) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                extraShownObservable = null;
                extraShown = false;
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableBoolean yuvLayoutShownObservable;
                if (presenter != null) {
                    yuvLayoutShownObservable = presenter.getYuvLayoutShown();
                } else {
                    yuvLayoutShownObservable = null;
                }
                updateRegistration(12, yuvLayoutShownObservable);
                if (yuvLayoutShownObservable != null) {
                    yuvLayoutShown = yuvLayoutShownObservable.get();
                } else {
                    yuvLayoutShown = false;
                }
            } else {
                yuvLayoutShown = false;
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                ObservableBoolean topShownObservable;
                if (presenter != null) {
                    topShownObservable = presenter.getTopShown();
                } else {
                    topShownObservable = null;
                }
                updateRegistration(13, topShownObservable);
                if (topShownObservable != null) {
                    topShown = topShownObservable.get();
                } else {
                    topShown = false;
                }
            } else {
                topShown = false;
            }
            // The collapsed flag is the plain negation, so with a null observable the collapsed
            // views show and the expanded icon hides.
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableBoolean expandedObservable;
                if (presenter != null) {
                    expandedObservable = presenter.getExpanded();
                } else {
                    expandedObservable = null;
                }
                updateRegistration(15, expandedObservable);
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                } else {
                    expanded = false;
                }
                collapsed = !expanded;
            } else {
                expanded = false;
                collapsed = false;
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                if (presenter != null) {
                    endShownObservable = presenter.getEndShown();
                } else {
                    endShownObservable = null;
                }
                updateRegistration(16, endShownObservable);
                if (endShownObservable != null) {
                    endShown = endShownObservable.get();
                } else {
                    endShown = false;
                }
            } else {
                endShownObservable = null;
                endShown = false;
            }
        } else {
            hintShownObservable = null;
            yuvShownObservable = null;
            noticeShownObservable = null;
            videoShownObservable = null;
            extraShownObservable = null;
            hintBlockedObservable = null;
            endShownObservable = null;
            livePdfHidden = false;
            endShown = false;
            expanded = false;
            topShown = false;
            yuvLayoutShown = false;
            collapsed = false;
            yuvHidden = false;
            livePdfShown = false;
            hintShown = false;
            yuvShown = false;
            maskShown = false;
            stateShown = false;
            extraShown = false;
            videoShown = false;
            coverVisible = false;
            hintBlocked = false;
            noticeShown = false;
        }
        // Runs only when coverVisible is true; the fallback to the earlier observable keeps a null
        // presenter reading as false.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            if (presenter != null) {
                yuvShownObservable = presenter.getYuvShown();
            }
            updateRegistration(0, yuvShownObservable);
            if (yuvShownObservable != null) {
                yuvShown = yuvShownObservable.get();
            }
            if ((dirtyFlags & 0xc0101L) != 0) {
                dirtyFlags |= yuvShown ? Long.MIN_VALUE : 4611686018427387904L;
            }
            yuvHidden = !yuvShown;
            if ((dirtyFlags & 0xc0101L) != 0) {
                dirtyFlags |= yuvHidden ? 2199023255552L : 1099511627776L;
            }
        }
        boolean noticeHidden;
        // noticeHidden is needed here only because the mask frame requires the notice panel to be
        // off.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (presenter != null) {
                noticeShownObservable = presenter.getNoticeShown();
            }
            updateRegistration(4, noticeShownObservable);
            if (noticeShownObservable != null) {
                noticeShown = noticeShownObservable.get();
            }
            noticeHidden = !noticeShown;
        } else {
            noticeHidden = false;
        }
        boolean hintAllowed;
        // Computes !hintBlocked for the state chain only; the hint panel later recomputes
        // hintAllowed on its own.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            ObservableBoolean hintBlockedSource = presenter != null ? presenter.getHintBlocked() : hintBlockedObservable;
            updateRegistration(10, hintBlockedSource);
            if (hintBlockedSource != null) {
                hintBlocked = hintBlockedSource.get();
            }
            if ((dirtyFlags & 0xf041cL) != 0) {
                if (hintBlocked) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            hintAllowed = !hintBlocked;
        } else {
            hintAllowed = false;
        }
        boolean maskAllowed;
        // maskAllowed is maskShown and no notice; bit 27 records it true and bit 26 false, and bit
        // 27 triggers the maskEnabled read.
        if ((dirtyFlags & 0xe0090L) != 0) {
            if (maskShown) {
                maskAllowed = noticeHidden;
            } else {
                maskAllowed = false;
            }
            if ((dirtyFlags & 0xe0090L) != 0) {
                dirtyFlags |= maskAllowed ? 134217728L : 67108864L;
            }
        } else {
            maskAllowed = false;
        }
        boolean stateAllowed;
        // stateAllowed is stateShown and not hintBlocked; bit 51 records it true and later causes
        // hintShown to be read for stateNoHint.
        if ((dirtyFlags & 0xd4c54L) != 0) {
            if (stateShown) {
                stateAllowed = hintAllowed;
            } else {
                stateAllowed = false;
            }
            if ((dirtyFlags & 0xd4c54L) != 0) {
                dirtyFlags |= stateAllowed ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            stateAllowed = false;
        }
        boolean coverFrameShown;
        // The cover shows only when it is not hidden and the YUV view is hidden.
        if ((dirtyFlags & 0xc0201L) != 0) {
            coverFrameShown = coverVisible ? yuvHidden : false;
        } else {
            coverFrameShown = false;
        }
        boolean stateNoHint;
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if (presenter != null) {
                hintShownObservable = presenter.getHintShown();
            }
            updateRegistration(2, hintShownObservable);
            if (hintShownObservable != null) {
                hintShown = hintShownObservable.get();
            }
            if ((dirtyFlags & 0xc0414L) != 0) {
                if (hintShown) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            stateNoHint = !hintShown;
        } else {
            stateNoHint = false;
        }
        boolean videoHidden;
        // Bits 63 and 41 are set whenever yuvShown was evaluated, so videoShown is read exactly
        // when pdfParent or yuvView need it.
        if ((dirtyFlags & 0x8000020000000000L) != 0) {
            ObservableBoolean videoShownSource = presenter != null ? presenter.getVideoShown() : videoShownObservable;
            updateRegistration(8, videoShownSource);
            if (videoShownSource != null) {
                videoShown = videoShownSource.get();
            }
            videoHidden = !videoShown;
        } else {
            videoHidden = false;
        }
        boolean maskEnabled;
        boolean statusBase;
        // maskEnabled is read when maskAllowed is true (bit 27) or hintBlocked is false (bit 36);
        // only the latter case sets statusBase to !maskEnabled.
        if ((dirtyFlags & 0x1008000000L) != 0) {
            ObservableBoolean maskEnabledObservable;
            if (presenter != null) {
                maskEnabledObservable = presenter.getMaskEnabled();
            } else {
                maskEnabledObservable = null;
            }
            updateRegistration(17, maskEnabledObservable);
            if (maskEnabledObservable != null) {
                maskEnabled = maskEnabledObservable.get();
            } else {
                maskEnabled = false;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                statusBase = !maskEnabled;
            } else {
                statusBase = false;
            }
        } else {
            maskEnabled = false;
            statusBase = false;
        }
        // From here maskEnabled holds the mask frame's final value: true only when maskShown, no
        // notice and maskEnabled all hold; with noticeShown true it is false whatever maskEnabled
        // was.
        if ((dirtyFlags & 0xe0090L) == 0 || !maskAllowed) {
            maskEnabled = false;
        }
        // Completes statusBase as hintBlocked or not maskEnabled; bit 29 (true) makes statusHidden
        // be read, and bit 47 makes noticeHidden be read for the status panel.
        if ((dirtyFlags & 0xf041cL) != 0) {
            if (hintBlocked) {
                statusBase = true;
            }
            if ((dirtyFlags & 0xf041cL) != 0) {
                dirtyFlags |= statusBase ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0xf0418L) != 0) {
                dirtyFlags |= statusBase ? 140737488355328L : 70368744177664L;
            }
        } else {
            statusBase = false;
        }
        boolean yuvViewShown;
        boolean pdfParentShown;
        // pdfParent needs both yuvShown and videoShown false and yuvView needs yuvShown true and
        // videoShown false; with yuvShown true and videoShown false only yuvView shows, and with
        // videoShown true neither shows.
        if ((dirtyFlags & 0xc0101L) != 0) {
            if (yuvHidden) {
                pdfParentShown = videoHidden;
            } else {
                pdfParentShown = false;
            }
            yuvViewShown = !yuvShown ? false : videoHidden;
        } else {
            pdfParentShown = false;
            yuvViewShown = false;
        }
        // stateNoHint survives only when stateAllowed holds; bit 25 (true) then makes endShown be
        // read for the state chain.
        if ((dirtyFlags & 0xd4c54L) != 0) {
            if (!stateAllowed) {
                stateNoHint = false;
            }
            if ((dirtyFlags & 0xd4c54L) != 0) {
                dirtyFlags |= stateNoHint ? 33554432L : 16777216L;
            }
        } else {
            stateNoHint = false;
        }
        boolean statusVisible;
        boolean statusHidden;
        ObservableBoolean statusHiddenObservable;
        // Read only when statusBase is true, because a false statusBase already hides both
        // statusPanel and the status path of frameSpeaker.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (presenter != null) {
                statusHiddenObservable = presenter.getStatusHidden();
            } else {
                statusHiddenObservable = null;
            }
            updateRegistration(3, statusHiddenObservable);
            if (statusHiddenObservable != null) {
                statusHidden = statusHiddenObservable.get();
            } else {
                statusHidden = false;
            }
            statusVisible = !statusHidden;
        } else {
            statusHiddenObservable = null;
            statusHidden = false;
            statusVisible = false;
        }
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (presenter != null) {
                noticeShownObservable = presenter.getNoticeShown();
            }
            updateRegistration(4, noticeShownObservable);
            if (noticeShownObservable != null) {
                noticeShown = noticeShownObservable.get();
            }
            noticeHidden = !noticeShown;
        }
        boolean endHidden;
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (presenter != null) {
                endShownObservable = presenter.getEndShown();
            }
            updateRegistration(16, endShownObservable);
            if (endShownObservable != null) {
                endShown = endShownObservable.get();
            }
            endHidden = !endShown;
        } else {
            endHidden = false;
        }
        boolean stateNoEnd;
        // stateNoEnd adds "no end panel" to the state chain; bit 61 (true) makes stateEnabled be
        // read next.
        if ((dirtyFlags & 0xd4c54L) != 0) {
            if (stateNoHint) {
                stateNoEnd = endHidden;
            } else {
                stateNoEnd = false;
            }
            if ((dirtyFlags & 0xd4c54L) != 0) {
                dirtyFlags |= stateNoEnd ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            stateNoEnd = false;
        }
        boolean speakerByStatus;
        // speakerByStatus is statusBase and not statusHidden, using the statusVisible value read
        // just above; bit 52 (false) makes hintShown be read as the next reason to show the
        // speaker.
        if ((dirtyFlags & 0xf041cL) != 0) {
            if (statusBase) {
                speakerByStatus = statusVisible;
            } else {
                speakerByStatus = false;
            }
            if ((dirtyFlags & 0xf041cL) != 0) {
                dirtyFlags |= speakerByStatus ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            speakerByStatus = false;
        }
        boolean statusNoNotice;
        // statusNoNotice adds "no notice" to statusBase; bit 33 (true) makes statusVisible be
        // recomputed next.
        if ((dirtyFlags & 0xf0418L) != 0) {
            if (statusBase) {
                statusNoNotice = noticeHidden;
            } else {
                statusNoNotice = false;
            }
            if ((dirtyFlags & 0xf0418L) != 0) {
                dirtyFlags |= statusNoNotice ? 8589934592L : 4294967296L;
            }
        } else {
            statusNoNotice = false;
        }
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            ObservableBoolean hintShownSource = presenter != null ? presenter.getHintShown() : hintShownObservable;
            updateRegistration(2, hintShownSource);
            if (hintShownSource != null) {
                hintShown = hintShownSource.get();
            }
            if ((dirtyFlags & 0xc0414L) != 0) {
                if (hintShown) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // Falls back to the earlier statusHidden value when the observable is null, so a null
        // presenter still counts as not hidden.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (presenter != null) {
                statusHiddenObservable = presenter.getStatusHidden();
            }
            updateRegistration(3, statusHiddenObservable);
            statusVisible = !(statusHiddenObservable != null ? statusHiddenObservable.get() : statusHidden);
        }
        boolean stateEnabled;
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            if (presenter != null) {
                stateEnabledObservable = presenter.getStateEnabled();
            }
            updateRegistration(14, stateEnabledObservable);
            if (stateEnabledObservable != null) {
                stateEnabled = stateEnabledObservable.get();
            } else {
                stateEnabled = false;
            }
        } else {
            stateEnabled = false;
        }
        // statusVisible now means statusBase, no notice and not statusHidden; bit 49 (true) makes
        // endShown be read for the last status condition.
        if ((dirtyFlags & 0xf0418L) != 0) {
            if (!statusNoNotice) {
                statusVisible = false;
            }
            if ((dirtyFlags & 0xf0418L) != 0) {
                dirtyFlags |= statusVisible ? 562949953421312L : 281474976710656L;
            }
        } else {
            statusVisible = false;
        }
        boolean speakerByHint;
        // Each speaker step adds one more reason to show the speaker, and only a false result (bit
        // 22 here) makes the next input, endShown, be read.
        if ((dirtyFlags & 0xf041cL) != 0) {
            if (speakerByStatus) {
                speakerByHint = true;
            } else {
                speakerByHint = hintShown;
            }
            if ((dirtyFlags & 0xf041cL) != 0) {
                dirtyFlags |= speakerByHint ? 8388608L : 4194304L;
            }
        } else {
            speakerByHint = false;
        }
        boolean stateReady;
        // stateReady requires stateEnabled on top of the earlier state conditions; bit 35 (true)
        // makes extraShown be checked next.
        if ((dirtyFlags & 0xd4c54L) != 0) {
            if (stateNoEnd) {
                stateReady = stateEnabled;
            } else {
                stateReady = false;
            }
            if ((dirtyFlags & 0xd4c54L) != 0) {
                dirtyFlags |= stateReady ? 34359738368L : 17179869184L;
            }
        } else {
            stateReady = false;
        }
        boolean extraHidden;
        if ((dirtyFlags & 0x800000000L) != 0) {
            ObservableBoolean extraShownSource = presenter != null ? presenter.getExtraShown() : extraShownObservable;
            updateRegistration(11, extraShownSource);
            if (extraShownSource != null) {
                extraShown = extraShownSource.get();
            }
            if ((dirtyFlags & 0xc4800L) != 0) {
                dirtyFlags |= extraShown ? 2147483648L : 1073741824L;
            }
            extraHidden = !extraShown;
        } else {
            extraHidden = false;
        }
        // Bit 21 means hintShown is true, so the hint panel's hintAllowed becomes !hintBlocked
        // here.
        if ((dirtyFlags & 0x200000L) != 0) {
            hintAllowed = !hintBlocked;
        }
        if ((dirtyFlags & 0x2000000400000L) != 0) {
            if (presenter != null) {
                endShownObservable = presenter.getEndShown();
            }
            updateRegistration(16, endShownObservable);
            if (endShownObservable != null) {
                endShown = endShownObservable.get();
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                endHidden = !endShown;
            }
        }
        // hintAllowed is now hintShown and not hintBlocked; bit 59 (true) makes noticeShown be
        // read for the panel's last condition.
        if ((dirtyFlags & 0xc0414L) != 0) {
            if (!hintShown) {
                hintAllowed = false;
            }
            if ((dirtyFlags & 0xc0414L) != 0) {
                dirtyFlags |= hintAllowed ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            hintAllowed = false;
        }
        boolean speakerByEnd;
        // A false speakerByEnd sets bit 42, which makes noticeShown the last input the speaker
        // consults.
        if ((dirtyFlags & 0xf041cL) != 0) {
            if (speakerByHint) {
                speakerByEnd = true;
            } else {
                speakerByEnd = endShown;
            }
            if ((dirtyFlags & 0xf041cL) != 0) {
                dirtyFlags |= speakerByEnd ? 8796093022208L : 4398046511104L;
            }
        } else {
            speakerByEnd = false;
        }
        // extraHidden stays true only when the whole state chain holds and extraShown is false;
        // bit 55 (true) makes noticeShown be read for stateFrame.
        if ((dirtyFlags & 0xd4c54L) != 0) {
            if (!stateReady) {
                extraHidden = false;
            }
            if ((dirtyFlags & 0xd4c54L) != 0) {
                dirtyFlags |= extraHidden ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            extraHidden = false;
        }
        boolean statusPanelShown;
        if ((dirtyFlags & 0xf0418L) != 0) {
            statusPanelShown = !statusVisible ? false : endHidden;
        } else {
            statusPanelShown = false;
        }
        // One read of noticeShown serves three callers: bit 42 for the speaker, bit 59 for the
        // hint panel and bit 55 for stateFrame; only the last two need the negation.
        if ((dirtyFlags & 0x880040000000000L) != 0) {
            ObservableBoolean noticeShownSource = presenter != null ? presenter.getNoticeShown() : noticeShownObservable;
            updateRegistration(4, noticeShownSource);
            if (noticeShownSource != null) {
                noticeShown = noticeShownSource.get();
            }
            if ((dirtyFlags & 0x880000000000000L) != 0) {
                noticeHidden = !noticeShown;
            }
        }
        // Runs only when extraShown is true; the state chain has already used its own stateEnabled
        // value through stateReady, so this read can reuse the local.
        if ((dirtyFlags & 0x80000000L) != 0) {
            ObservableBoolean stateEnabledSource = presenter != null ? presenter.getStateEnabled() : stateEnabledObservable;
            updateRegistration(14, stateEnabledSource);
            if (stateEnabledSource != null) {
                stateEnabled = stateEnabledSource.get();
            }
        }
        // From here stateEnabled holds extraFrame's value: true only when extraShown and
        // stateEnabled both hold.
        if ((dirtyFlags & 0xc4800L) == 0 || !extraShown) {
            stateEnabled = false;
        }
        // The speaker shows when any link holds; for example hintBlocked false and maskEnabled
        // true give statusBase false, and with hintShown and endShown false, noticeShown true
        // alone makes it visible.
        boolean speakerShown = (dirtyFlags & 0xf041cL) != 0 ? speakerByEnd ? true : noticeShown : false;
        // stateFrame needs the whole state chain plus no notice; any one false input hides it.
        boolean stateFrameShown = (dirtyFlags & 0xd4c54L) != 0 && extraHidden ? noticeHidden : false;
        boolean hintPanelShown;
        // The hint panel needs hintShown, not hintBlocked and no notice.
        if ((dirtyFlags & 0xc0414L) != 0) {
            hintPanelShown = !hintAllowed ? false : noticeHidden;
        } else {
            hintPanelShown = false;
        }
        // Each view is updated under the mask of its own inputs plus bits 18 and 19, so a change
        // to an unrelated observable leaves the view untouched.
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdapters.setVisible(this.videoView, videoShown);
        }
        if ((dirtyFlags & 0xf041cL) != 0) {
            BindingAdapters.setVisible(this.frameSpeaker, speakerShown);
        }
        if ((dirtyFlags & 0xc0414L) != 0) {
            BindingAdapters.setVisible(this.hintPanel, hintPanelShown);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            BindingAdapters.setVisible(this.endPanel, endShown);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            BindingAdapters.setVisible(this.noticePanel, noticeShown);
        }
        if ((dirtyFlags & 0xd4c54L) != 0) {
            BindingAdapters.setVisible(this.stateFrame, stateFrameShown);
        }
        if ((dirtyFlags & 0xe0090L) != 0) {
            // maskEnabled carries the combined mask-frame flag here, not the raw observable.
            BindingAdapters.setVisible(this.maskFrame, maskEnabled);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            BindingAdapters.setVisible(this.collapsedIcon, collapsed);
            BindingAdapters.setVisible(this.expandedIcon, expanded);
            BindingAdapters.setVisible(this.collapsedPanel, collapsed);
        }
        if ((dirtyFlags & 0xc4800L) != 0) {
            // stateEnabled carries the combined extraFrame flag here, not the raw observable.
            BindingAdapters.setVisible(this.extraFrame, stateEnabled);
        }
        if ((dirtyFlags & 0xc0201L) != 0) {
            BindingAdapters.setVisible(this.coverFrame, coverFrameShown);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            BindingAdapters.setVisible(this.topFrame, topShown);
        }
        if ((dirtyFlags & 0xf0418L) != 0) {
            BindingAdapters.setVisible(this.statusPanel, statusPanelShown);
        }
        if ((dirtyFlags & 0xc0101L) != 0) {
            BindingAdapters.setVisible(this.pdfParent, pdfParentShown);
            BindingAdapters.setVisible(this.yuvView, yuvViewShown);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            BindingAdapters.setVisible(this.livePdfView, livePdfShown);
            BindingAdapters.setVisible(this.newPdfView, livePdfHidden);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            BindingAdapters.setVisible(this.layoutYuv, yuvLayoutShown);
        }
        // Runs the included binding's pending work in the same pass, after this binding's views
        // are set.
        executeBindingsOn(speakItemBinding);
    }
}
