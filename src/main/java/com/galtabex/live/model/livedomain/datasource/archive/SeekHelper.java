/*
 * Builds the list of live actions needed to rebuild playback state for a seek request, using a
 * recorded protocol file and its FileIndex. load limits the requested end time to the clip end.
 * seekFlow then turns the audio indexes into a SeekRange of two indexes and reads every message
 * between their byte offsets. For playback types other than 2 it also gathers earlier ppt,
 * wipe-off and question messages that come before the range. The lists are merged, sorted by
 * timeline and zipped with the SeekRange into one SeekResult, which is delivered on the Android
 * main thread. Most intermediate observables are cached so that their several consumers share one
 * upstream subscription, and every timing log measures from the startTime field set by load.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import androidx.annotation.Nullable;

import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.log.RxUtils;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.codec2.DataParser;
import com.galtabex.live.model.livedomain.datasource.Loader;
import com.galtabex.live.model.livedomain.ver2.ParserGroup;
import com.galtabex.live.model.livedomain.ver2.parser.DownMsg;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.Index;
import com.galtabex.live.model.proto.message.UpPlayback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves seek requests as a Loader; release does nothing, so the only state kept between loads is
 * startTime.
 */
class SeekHelper implements Loader<SeekResult, SeekHelper.SeekParams> {

    public static final String TAG = "SeekHelper";
    /**
     * Tag for the elapsed-time logs, each of which reports milliseconds since startTime.
     */
    public static final String TIME_TAG = "SeekHelperTIME";
    /**
     * Sentinel index with protocol id -1, passed as the default to last() so that an empty source
     * still yields a value, and checked for by hasDefaultIndex.
     */
    public static final Index DEFAULT_INDEX = Index.newBuilder().setProtocalid(-1).build();
    /**
     * Set at the start of each load and read by every timing log; two loads running at once on the
     * same instance overwrite each other's start value.
     */
    long startTime;

    /**
     * Zips the last wipe-off action with every action collected from normals, then prunes that
     * list by the wipe-off timeline. The unpruned list of normals is the second argument to
     * RxUtils.ifEmptyElse. zip emits only when both sources emit, so without a wipe-off action the
     * zipped branch produces nothing.
     */
    @androidx.annotation.NonNull
    private ObservableTransformer<Object, List<LiveAction>> buildQuestionTransformer(
            Observable<LiveAction> normals, Observable<LiveAction> lastAction) {

        return RxUtils.ifEmptyElse(
                Observable.zip(lastAction, normals.toList().toObservable(), new BiFunction<LiveAction, List<LiveAction>, ExtraData>() {
                    @Override
                    public ExtraData apply(@NonNull LiveAction liveAction, @NonNull List<LiveAction> liveActions) throws Exception {
                        return new ExtraData(liveAction, liveActions);
                    }
                }).flatMap(new Function<ExtraData, ObservableSource<List<LiveAction>>>() {
                    @Override
                    public ObservableSource<List<LiveAction>> apply(@NonNull final ExtraData extraData) throws Exception {
                        // An empty collected list gives an empty observable rather than an empty
                        // list, so this branch emits no value at all.
                        if (extraData.allNormals == null || extraData.allNormals.isEmpty()) {
                            return Observable.empty();
                        }
                        if (extraData.wipeOff != null) {

                            // question messages always pass, everything else only after the wipe-off action
                            return Observable.fromIterable(extraData.allNormals).filter(new Predicate<LiveAction>() {
                                @Override
                                public boolean test(@NonNull LiveAction action) throws Exception {
                                    // Ppt page and the three question protocols are kept whatever
                                    // their time. Any other action survives only if it is later
                                    // than the wipe-off. For example, with a wipe-off at timeline
                                    // 500, a discussion at 400 is dropped, one at 600 is kept, and
                                    // a ppt page at 300 is kept.
                                    if (action.getProtocolId() != MessageRegistry.DOWN_PPT_PAGE && action.getProtocolId() != MessageRegistry.DOWN_QUESTION_ANSWER && action.getProtocolId() != MessageRegistry.DOWN_QUESTION_CREATE && action.getProtocolId() != MessageRegistry.DOWN_QUESTION_CLOSE) {
                                        return action.getBasePb().timeLine > extraData.wipeOff.getBasePb().timeLine;
                                    }
                                    return true;
                                }
                            }).toList().toObservable();
                        } else {
                            // With no wipe-off action, the whole collected list is passed on
                            // unchanged.
                            return Observable.just(extraData.allNormals);
                        }
                    }
                }), normals.toList().toObservable());

    }


    /**
     * Input to load: the playback request plus the index of the recorded file it refers to. Both
     * fields are public and mutable.
     */
    public static class SeekParams {
        public UpPlayback playback;
        public FileIndex fileIndex;

        public SeekParams(UpPlayback playback, FileIndex fileIndex) {
            this.playback = playback;
            this.fileIndex = fileIndex;
        }
    }

    @Override
    public Observable<SeekResult> load(SeekParams params) {
        UpPlayback playback = params.playback;
        FileIndex fileIndex = params.fileIndex;

        // Resetting here makes every later timing log in this load relative to the moment the
        // request arrived.
        startTime = System.currentTimeMillis();
        // Limits the end time to the clip end. For example, endTl 9000 with clipEnd 8000 becomes
        // 8000, which also makes the last flag of the resulting SeekResult true.
        if (playback.getEndTl() > fileIndex.getMetaData().getClipEnd()) {
            playback = playback.toBuilder().setEndTl(fileIndex.getMetaData().getClipEnd()).build();
        }
        LiveSdkImpl.INSTANCE.log(TAG, "message = " + playback.toString());
        // The protocol file named by the index is the byte source for every read that follows.
        return seekFlow(playback, fileIndex, fileIndex.getProtocalFile());
    }

    /**
     * Wires the whole pipeline for one request. It builds the seek range, the full read of that
     * range and the extra pre-range actions, then sorts them and pairs them with the range.
     */
    private Observable<SeekResult> seekFlow(final UpPlayback playback, final FileIndex fileIndex, final String path) {
        // Cached because allObservable, extraObservable and the final zipWith all subscribe to it;
        // without the cache the audio index filtering would rerun for each of them.
        final Observable<SeekRange> seekRangeObservable = computeSeekRange(playback, fileIndex).
                doOnNext(new Consumer<SeekRange>() {
                    @Override
                    public void accept(@NonNull SeekRange seekRange) throws Exception {
                        LiveSdkImpl.INSTANCE.log(TIME_TAG, "seektime = " + (System.currentTimeMillis() - startTime));
                    }
                }).cache();

        // Reads every message between the two offsets of the range, once, shared by later
        // subscribers through the cache.
        final Observable<List<LiveAction>> allObservable = loadAllBySeek(seekRangeObservable, path).
                doOnNext(new Consumer<List<LiveAction>>() {
                    @Override
                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                        LiveSdkImpl.INSTANCE.log(TIME_TAG, "allobservertime = " + (System.currentTimeMillis() - startTime));
                    }
                }).cache();

        // Extra actions are built only when the playback type is not 2. For type 2 this emits
        // nothing.
        final Observable<List<LiveAction>> extraObservable = seekRangeObservable.flatMap(new Function<SeekRange, Observable<List<LiveAction>>>() {
            @Override
            public Observable<List<LiveAction>> apply(@NonNull SeekRange seek) throws Exception {
                LiveSdkImpl.INSTANCE.log(TAG, "extraObserver seek = " + seek);

                if (isAuto(playback.getPlaybackType())) {
                    return Observable.empty();
                } else {
                    return getExtraObservable(seek, fileIndex, path).doOnNext(new Consumer<List<LiveAction>>() {
                        @Override
                        public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                            LiveSdkImpl.INSTANCE.log(TAG, "getExtraObservable length = " + liveActions.size());
                        }
                    });
                }
            }
        }).cache();
        // Applies generateResult with extraObservable as the upstream, passing allObservable as
        // the first list and extraObservable as the second. The merged lists are then flattened
        // and sorted again by timeline.
        return extraObservable.compose(generateResult(allObservable, extraObservable)).doOnNext(new Consumer<List<LiveAction>>() {
            @Override
            public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                LiveSdkImpl.INSTANCE.log(TIME_TAG, "generateResultTime = " + (System.currentTimeMillis() - startTime));
            }
        }).flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
            @Override
            public ObservableSource<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                return Observable.fromIterable(liveActions);
            }
        }).toSortedList(new Comparator<LiveAction>() {
            @Override
            public int compare(LiveAction o1, LiveAction o2) {
                // The timeline difference is cast to int. For example, timelines 100 and 250 give
                // -150, so the earlier action sorts first.
                return (int) (o1.getBasePb().timeLine - o2.getBasePb().timeLine);
            }
        }).toObservable().zipWith(seekRangeObservable, new BiFunction<List<LiveAction>, SeekRange, SeekResult>() {
            @Override
            public SeekResult apply(@NonNull List<LiveAction> list, @NonNull SeekRange seekRange) throws Exception {
                // The last constructor argument is true exactly when the possibly limited end time
                // equals the clip end.
                return new SeekResult(list, seekRange, playback.getPlaybackType(), playback.getEndTl() == fileIndex.getMetaData().getClipEnd());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<SeekResult>() {
            @Override
            public void accept(@NonNull SeekResult result) throws Exception {
                LiveSdkImpl.INSTANCE.log(TIME_TAG, "finishTime = " + (System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Zips the two lists, concatenates them with the first list ahead of the second, and flattens
     * and re-sorts them by timeline into one list. That sorted branch and audioObservable are the
     * two arguments of RxUtils.ifEmptyElse. The zip emits only if both inputs emit a list.
     */
    @androidx.annotation.NonNull
    private ObservableTransformer<Object, List<LiveAction>> generateResult(Observable<List<LiveAction>> audioObservable,
                                                                           Observable<List<LiveAction>> normalObservable) {
        LiveSdkImpl.INSTANCE.log(TAG, "generateResult");

        return RxUtils.ifEmptyElse(Observable.zip(audioObservable, normalObservable, new BiFunction<List<LiveAction>, List<LiveAction>, List<LiveAction>>() {
                                             @Override
                                             public List<LiveAction> apply(@NonNull List<LiveAction> audioActionList, @NonNull List<LiveAction> normalActions) throws Exception {
                                                 LiveSdkImpl.INSTANCE.log(TAG, "audio = " + audioActionList.size() + " normal = " + normalActions.size());
                                                 List<LiveAction> result = new ArrayList<>();
                                                 result.addAll(audioActionList);
                                                 result.addAll(normalActions);
                                                 return result;
                                             }
                                         }
                ).flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                    @Override
                    public Observable<LiveAction> apply(@NonNull List<LiveAction> liveActions)
                            throws Exception {
                        return Observable.fromIterable(liveActions);
                    }
                }).toSortedList(new Comparator<LiveAction>() {
                    @Override
                    public int compare(LiveAction o1, LiveAction o2) {
                        // Same ordering as the cast in seekFlow: the long difference is truncated
                        // to int.
                        return Long.valueOf(o1.getBasePb().timeLine - o2.getBasePb().timeLine).intValue();
                    }
                }).toObservable(),
                audioObservable);
    }


    /**
     * Chooses the two audio indexes that bound the data to read. The first comes from firstStream,
     * which depends on the playback type. The second comes from audioObservable composed through
     * RxUtils.ifEmpty with its own last element.
     */
    @androidx.annotation.NonNull
    private Observable<SeekRange> computeSeekRange(final UpPlayback playback, final FileIndex fileIndex) {
        final Observable<Index> audioObservable = Observable.fromIterable(fileIndex.getAudioList())
                .filter(new Predicate<Index>() {
                    @Override
                    public boolean test(@NonNull Index index) throws Exception {
                        // Both bounds are exclusive. With startTl 1000 and endTl 5000, audio
                        // indexes at 1000 and 5000 are excluded and 1200 is included.
                        return (index.getTimeline() > playback.getStartTl()) && (index.getTimeline() < playback.getEndTl());
                    }
                }).cache();
        // Subscribes only to log how many audio indexes fall in the window. audioObservable is
        // cached, so later subscribers reuse this evaluation.
        audioObservable.isEmpty().flatMap(new Function<Boolean, SingleSource<Long>>() {
            @Override
            public SingleSource<Long> apply(Boolean value) throws Exception {
                return value ? Single.just(Long.valueOf(0)) : audioObservable.count();
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LiveSdkImpl.INSTANCE.log(TAG, "index count = " + aLong + " message = " + String.valueOf(playback) + " fileIndex.getAudioList() = " + fileIndex.getAudioList().size());
            }
        });


        Observable<Index> firstStream;
        if (isAuto(playback.getPlaybackType())) {
            LiveSdkImpl.INSTANCE.log(TAG, "isAuto");
            // For type 2, the audio window stream is composed through RxUtils.ifEmpty with its own
            // first element.
            firstStream = audioObservable.compose(RxUtils.ifEmpty(audioObservable.firstElement().cache().toObservable()));
        } else {
            LiveSdkImpl.INSTANCE.log(TAG, "isSeek");
            // For other types, the start is the last audio index at or before startTl, taken from
            // the full audio list and not the window. With audio at 0, 800 and 1200 and startTl
            // 1000, the start is 800. If no audio index is that early, this stream is empty, the
            // zip below emits nothing, and no SeekRange is produced.
            firstStream = Observable.fromIterable(fileIndex
                    .getAudioList()).filter(new Predicate<Index>() {
                @Override
                public boolean test(@NonNull Index index) throws Exception {
                    return index.getTimeline() <= playback.getStartTl();
                }
            }).lastElement().toObservable();
        }


        // zip pairs the first value of each stream into a SeekRange of first and last.
        return Observable.zip(firstStream, audioObservable.compose(
                RxUtils.ifEmpty(audioObservable.lastElement().cache().toObservable())
        ).cache(), new BiFunction<Index, Index, SeekRange>() {
            @Override
            public SeekRange apply(@NonNull Index index, @NonNull Index index2) throws Exception {
                LiveSdkImpl.INSTANCE.log(TAG, "first = " + index + " last = " + index2);
                LiveSdkImpl.INSTANCE.log(TIME_TAG, "ziping = " + (System.currentTimeMillis() - startTime) + " " + Thread.currentThread());

                return new SeekRange(index, index2);
            }
        }).cache().observeOn(io.reactivex.schedulers.Schedulers.io());

    }

    /**
     * Transformer that emits one boolean telling whether the upstream contains an element equal to
     * DEFAULT_INDEX.
     */
    @androidx.annotation.NonNull
    private ObservableTransformer<Object, Boolean> hasDefaultIndex() {
        return new ObservableTransformer<Object, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Observable<Object> upstream) {
                return upstream.contains(DEFAULT_INDEX).toObservable();
            }
        };
    }


    /**
     * Gathers actions from before seek.first that are needed to restore state. It collects
     * question messages starting from the last question create, and normal messages from the last
     * ppt page up to seek.first, pruned by the last wipe-off among them. Both kinds are limited to
     * normal indexes with a timeline strictly below seek.first.
     */
    @Nullable
    private Observable<List<LiveAction>> getExtraObservable(final SeekRange seek, final FileIndex fileIndex,
                                                            final String path) {
        LiveSdkImpl.INSTANCE.log(TAG, "getExtraObservable seek = " + seek);
        final Observable<Index> normalObservable = Observable.fromIterable(fileIndex.getNormalList())
                .filter(new Predicate<Index>() {
                    @Override
                    public boolean test(@NonNull Index index)
                            throws Exception {
                        return index.getTimeline() < seek.first.getTimeline();
                    }
                }).cache();

        // Ppt page indexes before the seek start; the last one sets where the normal read begins.
        final Observable<Index> pptIndexObservable = normalObservable.filter(new Predicate<Index>() {
            @Override
            public boolean test(@NonNull Index index) throws Exception {
                return index.getProtocalid() == MessageRegistry.DOWN_PPT_PAGE;
            }
        }).cache();

        // Indexes whose protocol id is in QUESTION_TYPES, all taken from before the seek start.
        final Observable<Index> questionIndexObservable = normalObservable.filter(new Predicate<Index>() {
            @Override
            public boolean test(@NonNull Index index) throws Exception {
                return MessageRegistry.QUESTION_TYPES.contains(index.getProtocalid());
            }
        });


        // Emits nothing when there are no question indexes. Otherwise it takes the last question
        // by timeline and reads from the matching create message up to seek.first.
        final Observable<List<LiveAction>> questionObservable = questionIndexObservable.isEmpty().flatMapObservable(
                new Function<Boolean, Observable<List<LiveAction>>>() {
                    @Override
                    public Observable<List<LiveAction>> apply(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            return Observable.empty();
                        } else {
                            return questionIndexObservable
                                    .toSortedList(new Comparator<Index>() {
                                        @Override
                                        public int compare(Index o1, Index o2) {
                                            // Timelines here are ints, so the difference is the
                                            // comparison result. For example, 300 and 120 give
                                            // 180, placing 120 first.
                                            return o1.getTimeline() - o2.getTimeline();
                                        }
                                    }).flatMapObservable(new Function<List<Index>, ObservableSource<Index>>() {
                                        @Override
                                        public ObservableSource<Index> apply(@NonNull List<Index> indices) throws Exception {
                                            return Observable.fromIterable(indices);
                                        }
                                    })
                                    .last(DEFAULT_INDEX).cache()
                                    .flatMapObservable(new Function<Index, ObservableSource<? extends List<LiveAction>>>() {
                                        @Override
                                        public ObservableSource<? extends List<LiveAction>> apply(@NonNull final Index index) throws Exception {
                                            LiveSdkImpl.INSTANCE.log(TAG, "getExtraObservable last question = " + index.getProtocalid() +
                                                    " "
                                                    + (seek.first.getTimeline() - index.getTimeline())
                                                    + " offsetstart = " + index.getOffsetStart());
                                            // When the last question is an answer, the read starts
                                            // at the last create message among the normal indexes
                                            // before seek.first. A create found directly is read
                                            // from itself, and a close gives nothing.
                                            if (index.getProtocalid() == MessageRegistry.DOWN_QUESTION_ANSWER) {
                                                return normalObservable.filter(new Predicate<Index>() {
                                                            @Override
                                                            public boolean test(@NonNull Index index) throws Exception {
                                                                return index.getProtocalid() == MessageRegistry.DOWN_QUESTION_CREATE;
                                                            }
                                                        })
                                                        .last(DEFAULT_INDEX).flatMapObservable(new Function<Index, ObservableSource<? extends List<LiveAction>>>() {
                                                            @Override
                                                            public ObservableSource<? extends List<LiveAction>> apply(@NonNull Index createIndex) throws Exception {
                                                                LiveSdkImpl.INSTANCE.log(TAG, "getExtraObservable create question = " + createIndex.getProtocalid() + " " + createIndex.getTimeline() + " offsetstart = " + createIndex.getOffsetStart());

                                                                // Reads from the create offset up to seek.first and
                                                                // keeps only question-type actions.
                                                                return getQuestionObservable(createIndex, seek, fileIndex, path).cache();
                                                            }
                                                        }).cache();
                                            } else if (index.getProtocalid() == MessageRegistry.DOWN_QUESTION_CREATE) {
                                                return getQuestionObservable(index, seek, fileIndex, path).cache();
                                            } else {
                                                return Observable.empty();
                                            }
                                        }
                                    })
                                    .doOnNext(new Consumer<List<LiveAction>>() {
                                        @Override
                                        public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                            LiveSdkImpl.INSTANCE.log(TIME_TAG, "questiontime = " + (System.currentTimeMillis() - startTime));
                                        }
                                    })
                                    .cache();
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io());
        // The ppt index stream is composed through RxUtils.ifEmpty with a branch that reads from
        // the last ppt page before the seek start. That branch flattens the read list and removes
        // question types.
        final Observable<LiveAction> normalObservableAtPpt = pptIndexObservable.compose(RxUtils.ifEmpty(pptIndexObservable.lastElement().toObservable().doOnNext(new Consumer<Index>() {
                    @Override
                    public void accept(@NonNull Index index) throws Exception {
                        LiveSdkImpl.INSTANCE.log(TAG, "last ppt = " + index);
                    }
                }).cache()
                        .flatMap(new Function<Index, ObservableSource<List<LiveAction>>>() {
                            @Override
                            public ObservableSource<List<LiveAction>> apply(@NonNull Index pptIndex) throws Exception {
                                // New range from the last ppt page to the seek start;
                                // getNormalObservable includes both end offsets.
                                final SeekRange newSeek = new SeekRange(pptIndex, seek.first);
                                return getNormalObservable(Observable.just(newSeek), fileIndex, path).cache().doOnNext(new Consumer<List<LiveAction>>() {
                                    @Override
                                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                        for (LiveAction action : liveActions) {
                                            if (action.getProtocolId() == MessageRegistry.DOWN_DISCUSS) {
                                                LiveSdkImpl.INSTANCE.log(TAG, "normal discuss = " + action);
                                            }
                                        }
                                        LiveSdkImpl.INSTANCE.log(TIME_TAG, "getallObserverAtNormaltime = " + (System.currentTimeMillis() - startTime));

                                    }
                                });
                            }
                        })
                        .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                            @Override
                            public ObservableSource<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                                return Observable.fromIterable(liveActions);
                            }
                        })
                        .filter(new Predicate<LiveAction>() {
                            @Override
                            public boolean test(@NonNull LiveAction liveAction) throws Exception {
                                // Questions are removed here because questionObservable supplies
                                // them separately; keeping them would add them twice.
                                return !MessageRegistry.QUESTION_TYPES.contains(liveAction.getProtocolId());
                            }
                        })
                        .cache()
        )).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                LiveSdkImpl.INSTANCE.log(TIME_TAG, "normalObservertime = " + (System.currentTimeMillis() - startTime));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable e) throws Exception {
                LiveSdkImpl.INSTANCE.log(TAG, "throwable = " + e.getMessage());
            }
        }).cache().observeOn(io.reactivex.schedulers.Schedulers.io());

        // The ppt-based stream is composed through RxUtils.ifEmpty with its DOWN_WIPE_OFF actions.
        final Observable<LiveAction> normal31103Observable = normalObservableAtPpt.compose(
                RxUtils.ifEmpty(normalObservableAtPpt.filter(new Predicate<LiveAction>() {
                    @Override
                    public boolean test(@NonNull LiveAction liveAction) throws Exception {
                        return liveAction.getProtocolId() == MessageRegistry.DOWN_WIPE_OFF;
                    }
                }))
        ).cache();
        // The wipe-off stream is composed through RxUtils.ifEmpty with its own last element, and
        // the result feeds buildQuestionTransformer as the wipe-off action.
        final Observable<LiveAction> last31103Observable = normal31103Observable.compose(
                RxUtils.ifEmpty(normal31103Observable.lastElement().toObservable())
        ).cache();

        // Only when the question list has a value are the questions combined with the wipe-off
        // result; otherwise the wipe-off result alone is returned.
        return questionObservable.isEmpty().flatMapObservable(new Function<Boolean, ObservableSource<? extends List<LiveAction>>>() {
            @Override
            public ObservableSource<? extends List<LiveAction>> apply(@NonNull Boolean isEmpty) throws Exception {
                // Runs the ppt-based actions through buildQuestionTransformer, which prunes them
                // against the last wipe-off.
                Observable<List<LiveAction>> wipeOffObservable = last31103Observable
                        .compose(buildQuestionTransformer(normalObservableAtPpt, last31103Observable))
                        .cache();
                if (!isEmpty) {
                    return Observable.zip(questionObservable, wipeOffObservable,
                            new BiFunction<List<LiveAction>, List<LiveAction>, List<LiveAction>>() {
                                @Override
                                public List<LiveAction> apply(@NonNull List<LiveAction> liveActionList1, @NonNull List<LiveAction> liveActionList2) throws Exception {
                                    LiveSdkImpl.INSTANCE.log(TAG, "questions = " + liveActionList1.size());
                                    // Questions are placed before the other actions, but seekFlow
                                    // sorts the merged list by timeline, so this order does not
                                    // survive.
                                    ArrayList<LiveAction> three = new ArrayList<>();
                                    three.addAll(liveActionList1);
                                    three.addAll(liveActionList2);
                                    return three;
                                }
                            }
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.schedulers.Schedulers.computation());

                } else {
                    return wipeOffObservable;
                }
            }
        }).doOnNext(new Consumer<List<LiveAction>>() {
            @Override
            public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                LiveSdkImpl.INSTANCE.log(TIME_TAG, "extrafinish = " + (System.currentTimeMillis() - startTime));
            }
        }).observeOn(io.reactivex.schedulers.Schedulers.io());

    }


    /**
     * Reads the normal messages from the create index offset to seek.first and keeps only question
     * types. toList always emits, so an empty range still yields one empty list.
     */
    @androidx.annotation.NonNull
    final Observable<List<LiveAction>> getQuestionObservable(Index createIndex, SeekRange seek,
                                                             FileIndex fileIndex, String path) {
        return getNormalObservable(
                Observable.just(new SeekRange(createIndex, seek.first))
                , fileIndex, path)
                .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                    @Override
                    public ObservableSource<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                        return Observable.fromIterable(liveActions);
                    }
                })
                .filter(new Predicate<LiveAction>() {
                    @Override
                    public boolean test(@NonNull LiveAction liveAction) throws Exception {
                        return MessageRegistry.QUESTION_TYPES.contains(liveAction.getProtocolId());
                    }
                })
                .toList().toObservable();
    }


    /**
     * For each given range, it selects the normal indexes whose offsetStart lies within the
     * range's two offsetStart values, ends included. It gathers them from all ranges into one list
     * and reads each message from the file. For example, with offsets 2048 and 8192, indexes
     * starting at 2048 and at 8192 are both read.
     */
    private Observable<List<LiveAction>> getNormalObservable(
            Observable<SeekRange> observable,
            final FileIndex fileIndex,
            final String path) {
        return observable.flatMap(new Function<SeekRange, ObservableSource<Index>>() {
            @Override
            public ObservableSource<Index> apply(@NonNull final SeekRange seek) throws Exception {
                return Observable.fromIterable(fileIndex.getNormalList())
                        .filter(new Predicate<Index>() {
                            @Override
                            public boolean test(@NonNull Index index) throws Exception {
                                return index.getOffsetStart() >= seek.first.getOffsetStart() &&
                                        index.getOffsetStart() <= seek.last.getOffsetStart();
                            }
                        });
            }
        })
                .toList().toObservable().doOnNext(new Consumer<List<Index>>() {
                    @Override
                    public void accept(@NonNull List<Index> indices) throws Exception {
                        for (Index i : indices) {
                            LiveSdkImpl.INSTANCE.log(TAG, "index = " + i);
                        }
                        LiveSdkImpl.INSTANCE.log(TAG, "indices = " + indices.size());
                    }
                }).flatMap(new Function<List<Index>, ObservableSource<List<LiveAction>>>() {
                    @Override
                    public ObservableSource<List<LiveAction>> apply(@NonNull final List<Index> indices) throws Exception {

                        // File reading is deferred to subscription, so assembling the chain does
                        // no I/O.
                        return Observable
                                .create(new ObservableOnSubscribe<List<LiveAction>>() {

                                    @Override
                                    public void subscribe(
                                            @NonNull ObservableEmitter<List<LiveAction>> emitter)
                                            throws Exception {
                                        // Returns one action per successfully read index, in the
                                        // order of the index list.
                                        List<LiveAction> liveActions = readIndexedActions(path, indices);
                                        emitter.onNext(liveActions);
                                        emitter.onComplete();
                                    }
                                });
                    }
                }).doOnNext(new Consumer<List<LiveAction>>() {
                    @Override
                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                        LiveSdkImpl.INSTANCE.log(TAG, "liveActions = " + liveActions.size());

                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread());


    }

    /**
     * For each index, it opens the file, skips to offsetStart, reads offsetEnd minus offsetStart
     * bytes, and parses them with DataParser and then ParserGroup. For example, offsets 100 and
     * 160 give a 60-byte body.
     */
    @androidx.annotation.NonNull
    private List<LiveAction> readIndexedActions(final String path, final List<Index> indices) {
        // Local start time that shadows the field, so this log measures only the time spent
        // reading.
        long startTime = System.currentTimeMillis();
        List<LiveAction> result = new ArrayList<>();

        DataInputStream inputStream = null;
        try {
            for (Index i : indices) {
                // A new stream is opened for each index, so every skip counts from the start of
                // the file.
                inputStream = new DataInputStream(new FileInputStream(path));
                byte[] body = new byte[(int) (i.getOffsetEnd() - i.getOffsetStart())];
                inputStream.skip(i.getOffsetStart());
                inputStream.read(body);
                BasePb msg = DataParser.INSTANCE.parseMessage(body, true);
                LiveAction lla = new LiveAction(ParserGroup.Companion.parseBasePb(msg));
                result.add(lla);
                // Closes each stream before the next one is opened; the finally block closes
                // whichever stream is still open when an exception leaves the loop.
                inputStream.close();
            }
        } catch (IOException e) {
            // On IOException the loop stops, the error is logged, and the actions parsed before
            // the failure are returned with no error raised.
            e.printStackTrace();
            LiveSdkImpl.INSTANCE.log(TAG, "normal liveactions error = " + e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LiveSdkImpl.INSTANCE.log(TIME_TAG, "generate getAllNormalObserverBySeek time = " + (System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * For each SeekRange, it reads every message in that range's byte span when subscribed. Unlike
     * readIndexedActions, an IOException here reaches subscribers through onError.
     */
    private Observable<List<LiveAction>> loadAllBySeek
            (Observable<SeekRange> seekRangeObservable, final String path) {
        return seekRangeObservable.flatMap(new Function<SeekRange, ObservableSource<? extends List<LiveAction>>>() {
            @Override
            public ObservableSource<? extends List<LiveAction>> apply(@NonNull final SeekRange seek) throws Exception {
                return Observable.create(new ObservableOnSubscribe<List<LiveAction>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<LiveAction>> emitter) throws Exception {
                        LiveSdkImpl.INSTANCE.log(TAG, "getAllObserverBySeek");

                        try {
                            List<LiveAction> liveActions = readRangeActions(path, seek);
                            emitter.onNext(liveActions);
                            emitter.onComplete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.schedulers.Schedulers.io());

    }

    // Reads the bytes between the two seek offsets in chunks of at most 4096 bytes and parses them.
    private List<LiveAction> readRangeActions(final String path, final SeekRange seek) throws IOException {
        // The span runs from first.offsetStart up to but not including last.offsetStart, so the
        // message at the last index itself is not read here.
        List<LiveAction> result = new ArrayList<>();
        DataInputStream inputStream = new DataInputStream(new FileInputStream(path));
        try {
            // One ParserGroup receives every chunk in file order, so any state it keeps carries
            // across chunk boundaries.
            ParserGroup p = new ParserGroup("local");

            LiveSdkImpl.INSTANCE.log(TAG, "seek.first.getOffsetStart() = " + seek.first.getOffsetStart() + " seek.last.getOffsetStart() = " + seek.last.getOffsetStart());
            inputStream.skip(seek.first.getOffsetStart());

            // Example: offsets 1000 and 10000 give allLength 9000. Two 4096-byte reads bring
            // readedCount to 8192, the buffer then shrinks to 808, and the third read ends exactly
            // at 9000.
            long allLength = seek.last.getOffsetStart() - seek.first.getOffsetStart();
            int onceLength = 4096;
            if (onceLength > allLength) {
                onceLength = (int) allLength;
            }
            LiveSdkImpl.INSTANCE.log(TAG, "allLength = " + allLength + " filelength = " + new File(path).length());

            // When allLength is zero or negative, for example when first and last are the same
            // index, nothing is read and the list is empty.
            if (onceLength > 0) {
                byte[] temp = new byte[onceLength];
                int readedCount = 0;
                int readCount;
                while ((readCount = inputStream.read(temp)) != -1) {

                    // Copies only the bytes actually read, so the parser never sees stale bytes
                    // left over from a previous, longer chunk.
                    byte[] copyTemp = new byte[readCount];
                    System.arraycopy(temp, 0, copyTemp, 0, readCount);

                    List<DownMsg<?, ?>> downMsgs = p.parse(copyTemp);
                    for (DownMsg<?, ?> d : downMsgs) {
                        LiveAction lla = new LiveAction(d);
                        result.add(lla);
                    }
                    readedCount += readCount;
                    // Stops exactly at the span end; the shrink below uses onceLength, not the
                    // current buffer size, to decide when the next full read would overrun.
                    if (readedCount == allLength) {
                        break;
                    } else if (readedCount + onceLength > allLength) {
                        // shrink the buffer so the last read stops at the end offset
                        LiveSdkImpl.INSTANCE.log(TAG, "readedCount = " + readedCount + " allLength = " + allLength + " readCount = " + readCount);
                        temp = new byte[(int) (allLength - readedCount)];
                    }
                }
            }
            return result;
        } finally {
            // The stream is closed whether the method returns or throws.
            inputStream.close();
        }
    }

    /**
     * Playback type 2 is treated as auto; auto requests skip the extra pre-range actions and take
     * their start from the audio window.
     */
    private boolean isAuto(int playType) {
        return playType == 2;
    }


    /**
     * Nothing to release; the observables hold the file only while a read is in progress.
     */
    @Override
    public void release() {

    }
}
