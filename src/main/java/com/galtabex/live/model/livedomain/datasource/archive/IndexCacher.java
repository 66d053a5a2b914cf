/*
 * Turns a zipped course archive into a FileIndex of packet offsets and caches that index in app
 * storage. observe() first unzips the archive into a directory named after it; this sets
 * cacheFilePath to the extracted .kc protocol file and collects every other extracted file. Only
 * after that can getCacheName, readCache and generate work, since all of them derive from that
 * path. On a cache hit, the stored index is refreshed with the new file list; otherwise generate
 * reads the .kc file once (an 8-byte length, a MetaData block of that length, then packets of a
 * 12-byte header plus body) and builds sampled audio entries and full non-audio entries. The
 * timeline, metaData and running fields are state shared across these steps.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import androidx.annotation.NonNull;

import com.galtabex.live.Env;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.log.StorageUtils;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.codec2.DataParser;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.Index;
import com.galtabex.live.model.proto.message.MetaData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class IndexCacher implements IndexSource<FileIndex> {

    private final String zipPath;
    private String zipName;
    private Consumer<FileIndex> listener;
    private final static String LOG_TAG = "IndexCacher";

    /**
     * Appended to the cache name, so changing it makes older cached indexes unreachable and forces
     * them to be regenerated.
     */
    public final static int FILE_VERSION = 11;

    /**
     * Path of the extracted .kc file. Set only by unzip; read by getCacheName, generate and
     * observe. If the archive has several .kc entries, the last one wins.
     */
    private String cacheFilePath;

    /**
     * Size of each packet header in bytes; pbEnd and readPbs both depend on it.
     */
    private static final int PACKET_HEADER_SIZE = 12;

    public IndexCacher(String zipPath) {
        this.zipPath = zipPath;
        this.zipName = new File(zipPath).getName();
    }

    /**
     * Next audio timeline threshold used when sampling. It starts at 0 and only grows, by
     * TIMELINE_STEP at a time.
     */
    private long timeline = 0;

    /**
     * Set while generate parses the .kc file, then copied into the FileIndex it builds.
     */
    private MetaData metaData;

    private boolean running = false;
    private static final int TIMELINE_STEP = 1000;

    @Override
    public Observable<Boolean> isRunning() {
        // Observable.just captures the flag when this method is called, so subscribers see that
        // snapshot and not later changes.
        return Observable.just(running);
    }

    @NonNull
    private String getCacheName() {
        // Example: an extracted lesson.kc gives the cache name lesson.kc11.
        String cacheName = new File(cacheFilePath).getName() + FILE_VERSION;
        return cacheName;
    }

    @NonNull
    private List<String> unzip() {
        ZipFile zipFile = null;
        List<String> pdfFiles = new ArrayList<>();
        try {
            zipFile = new ZipFile(zipPath);
            // Canonical base directory with a trailing separator; each entry's canonical path must
            // start with it.
            String unzipDir = new File(IndexUtil.INSTANCE.getFileDir() + zipName).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                File desFile = new File(entryPath(zipEntry));
                // An entry whose path resolves outside the unzip directory, for example through
                // ../ segments, stops the whole extraction with an exception.
                if (!desFile.getCanonicalPath().startsWith(unzipDir)) {
                    throw new IOException("zip entry outside target dir: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    desFile.mkdirs();
                    continue;
                }
                InputStream inputStream = zipFile.getInputStream(zipEntry);
                // The stream's available() count is used as the entry's expected size, both for
                // the skip check and for the check after writing.
                int available = inputStream.available();
                inputStream.close();
                boolean shouldUnzip = false;
                // An existing file of the expected length is left as it is, so repeated calls on
                // the same archive do not rewrite it.
                if (!desFile.exists() || desFile.length() != available) {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "file not exist");
                    File parentFile = desFile.getParentFile();
                    if (!parentFile.exists()) {
                        boolean mkdirs = parentFile.mkdirs();
                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "create dir = " + parentFile.getAbsolutePath() + " " + mkdirs);
                    }
                    desFile.delete();
                    desFile.createNewFile();


                    try (InputStream zipFileInputStream = zipFile.getInputStream(zipEntry);
                         FileOutputStream fileOutputStream = new FileOutputStream(desFile)) {
                        // Copies in 1 MiB chunks until read returns no more bytes.
                        byte[] buffer = new byte[1048576];//1024*1024*1
                        int count = 0;
                        while ((count = zipFileInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, count);
                        }
                        fileOutputStream.flush();
                    }

                    // A written file of the wrong length is deleted before failing, so the next
                    // run extracts it again instead of reusing it.
                    if (desFile.length() != available) {
                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "文件解压失败1 " + desFile.length() + " " + available);
                        desFile.delete();
                        throw new RuntimeException("文件解压失败");
                    }
                    shouldUnzip = true;
                }
                // Only .kc files are treated as the protocol file. Directories never reach this
                // point, and every other file goes into the returned list.
                if (desFile.getName().endsWith(".kc")) {
                    cacheFilePath = desFile.getPath();
                    if (shouldUnzip) { //重新解压了，需要重写cache文件
                        StorageUtils.deleteFile(Env.INSTANCE.getSApp(), getCacheName());
                    }

                } else {
                    pdfFiles.add(desFile.getPath());
                }
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "desFile = " + desFile.getPath() + " " + desFile.length());
            }

        } catch (Exception e) {
            // Any failure, including the outside-directory check, is rethrown as a
            // RuntimeException; because unzip runs inside Observable.create, it reaches observe's
            // subscriber as an error.
            LiveSdkImpl.INSTANCE.log(LOG_TAG, "文件解压失败2");
            throw new RuntimeException(new Exception("文件解压失败", e));
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return pdfFiles;
    }

    /**
     * Builds the FileIndex from the .kc file in one pass. It returns a Single that also writes the
     * index to storage and closes the file when done.
     */
    private Single<FileIndex> generate(List<String> pdfFiles) {
        try {
            long start = System.currentTimeMillis();

            final RandomAccessFile file = new RandomAccessFile(new File(cacheFilePath), "r");
            // output is cached so the audio and normal branches share one read. Without cache(),
            // each subscriber would rerun the chain against the same RandomAccessFile, whose
            // pointer would already be past the data.
            final Observable<BasePb> output = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    //从第0位读到第7位
                    for (int i = 0; i < 8; i++) {
                        try {
                            // readUnsignedByte yields 0 to 255, so the list holds plain byte
                            // values for readLength.
                            int firstByte = file.readUnsignedByte();
                            emitter.onNext(firstByte);
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                            return;
                        }
                    }
                    emitter.onComplete();
                }
            }).toList().flatMapObservable(new Function<List<Integer>, Observable<Long>>() {
                @Override
                public Observable<Long> apply(@io.reactivex.annotations.NonNull List<Integer> list) throws Exception {
                    Long metaLength = readLength(list);
                    return Observable.just(metaLength);
                }
            }).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Long length) throws Exception {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "start get meta");
                    // Reading the metadata here moves the file pointer to the first packet header,
                    // where readPbs starts.
                    metaData = parseMeta(length, file);
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "mMetaData = " + metaData);
                }
            }).cache().flatMap(new Function<Long, Observable<BasePb>>() {

                @Override
                public Observable<BasePb> apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                    return readPbs(file);
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "basepbs complete");
                }
            }).cache();

            // Keeps one audio block per TIMELINE_STEP. A block passes only if its timeline reaches
            // the threshold, which then rises by 1000. Example, with audio at 0, 400, 1000, 1500,
            // 2300 and a threshold of 0: 0 passes (threshold becomes 1000), 400 is dropped, 1000
            // passes (2000), 1500 is dropped, 2300 passes (3000). The stream is cached so last and
            // the audio list share one run of this stateful filter.
            Observable<BasePb> splited = output.filter(new Predicate<BasePb>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                    return basePb.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK;
                }
            }).filter(new Predicate<BasePb>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                    return basePb.timeLine >= timeline;
                }
            }).doOnNext(new Consumer<BasePb>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                    timeline += TIMELINE_STEP;
                }

            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "splited complete");
                }
            }).cache();

            // The final sampled block, or a default BasePb when no audio passed, is appended after
            // the sampled list. When audio exists, the audio list therefore ends with that entry
            // twice.
            Single<Index> last = splited
                    .last(new BasePb())
                    .map(new Function<BasePb, Index>() {
                        @Override
                        public Index apply(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                            return Index.getDefaultInstance().toBuilder()
                                    .setProtocalid(basePb.protocolId)
                                    .setOffsetStart(basePb.filePointer)
                                    .setOffsetEnd(pbEnd(basePb))
                                    .setWidgetId("-1") //注意音频标识为-1
                                    .setTimeline(Long.valueOf(basePb.timeLine).intValue())
                                    .build();
                        }
                    }).doOnSuccess(new Consumer<Index>() {
                        @Override
                        public void accept(Index index) throws Exception {
                            LiveSdkImpl.INSTANCE.log(LOG_TAG, "last:" + index);
                        }
                    });

            //音频索引
            Observable<Index> audioPdfIndex = splited.map(new Function<BasePb, Index>() {
                @Override
                public Index apply(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                    // Same Index shape as last: offsets run from the header position to pbEnd,
                    // widgetId is -1, and the timeline is narrowed from long to int.
                    return Index.getDefaultInstance().toBuilder()
                            .setProtocalid(basePb.protocolId)
                            .setOffsetStart(basePb.filePointer)
                            .setOffsetEnd(pbEnd(basePb))
                            .setWidgetId("-1") //注意音频标识为-1
                            .setTimeline(Long.valueOf(basePb.timeLine).intValue())
                            .build();
                }
            });

            Single<List<Index>> audioList = audioPdfIndex.toList().zipWith(last, new BiFunction<List<Index>, Index, List<Index>>() {
                @Override
                public List<Index> apply(@io.reactivex.annotations.NonNull List<Index> audioPdfIndex,
                                         @io.reactivex.annotations.NonNull Index last) throws Exception {
                    List<Index> indices = audioPdfIndex;
                    // Appends to the list that toList produced and returns that same list.
                    indices.add(last);
                    return indices;
                }
            }).doOnSuccess(new Consumer<List<Index>>() {
                @Override
                public void accept(List<Index> indices) throws Exception {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "audio complete size:" + indices.size());
                }
            }).cache();

            // Every non-audio packet is indexed, with no sampling.
            Observable<Index> normal = output.filter(new Predicate<BasePb>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                    return basePb.protocolId != MessageRegistry.DOWN_AUDIO_BLOCK;
                }
            }).map(new Function<BasePb, Index>() {
                @Override
                public Index apply(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {

                    String widgetId = "-1";
                    // Only page packets carry a parsed message, because readPbs decodes bodies for
                    // DOWN_PPT_PAGE alone; all others keep -1.
                    if (basePb.protocolId == MessageRegistry.DOWN_PPT_PAGE) {
                        DownPPTPage message = (DownPPTPage) basePb.message;
                        widgetId = message.getWidgetId();
                    }
                    return Index.getDefaultInstance().toBuilder()
                            .setProtocalid(basePb.protocolId)
                            .setOffsetStart(basePb.filePointer)
                            .setOffsetEnd(pbEnd(basePb))
                            .setWidgetId(widgetId)
                            .setTimeline(Long.valueOf(basePb.timeLine).intValue())
                            .build();
                }
            });

            Single<List<Index>> normalList = normal.toList().doOnSuccess(new Consumer<List<Index>>() {
                @Override
                public void accept(List<Index> indices) throws Exception {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "normal complete size:" + indices.size());
                }
            }).cache();

            //cache
            return audioList.zipWith(normalList, new BiFunction<List<Index>, List<Index>, FileIndex>() {
                @Override
                public FileIndex apply(@io.reactivex.annotations.NonNull List<Index> audioIndex,
                                       @io.reactivex.annotations.NonNull List<Index> normalIndex) throws Exception {
                    // metaData is read here, after both lists have completed, so parseMeta has
                    // already set it.
                    return FileIndex.getDefaultInstance().toBuilder()
                            .addAllAudio(audioIndex)
                            .addAllNormal(normalIndex)
                            .setMetaData(metaData)
                            .addAllPdfFiles(pdfFiles)
                            .setProtocalFile(cacheFilePath)
                            .build();
                }
            }).doOnSuccess(new Consumer<FileIndex>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull FileIndex fileIndex) throws Exception {
                    // Stores the new index under getCacheName(), so the next observe() call finds
                    // it through readCache.
                    StorageUtils.writeProto(Env.INSTANCE.getSApp(), getCacheName(), fileIndex);
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "complete = " + (System.currentTimeMillis() - start));
                }
            }).doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    // Closes the file once the returned Single succeeds, fails or is disposed.
                    file.close();
                }
            });
        } catch (IOException e) {
            // Only the RandomAccessFile constructor can throw here; the chain itself runs later,
            // when it is subscribed to.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<FileIndex> observe() {
        // Set on subscribe. It is cleared when the chain completes, fails or is disposed.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                long start = System.currentTimeMillis();
                // Runs on an io scheduler thread, set by subscribeOn below, so unzip and the cache
                // read stay off the main thread.
                List<String> pdfFiles = unzip();
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "zip time = " + (System.currentTimeMillis() - start));
                emitter.onNext(pdfFiles);
                emitter.onComplete();
            }
        }).flatMapSingle(new Function<List<String>, SingleSource<? extends FileIndex>>() {
            @Override
            public SingleSource<? extends FileIndex> apply(@io.reactivex.annotations.NonNull List<String> pdfFiles) throws Exception {
                // A hit skips parsing entirely. The stored index is rebuilt with this run's file
                // list and .kc path and written back, so those fields match the current
                // extraction.
                FileIndex cache = readCache();
                if (cache != null) {
                    FileIndex index = cache.toBuilder()
                            .clearPdfFiles()
                            .addAllPdfFiles(pdfFiles)
                            .setProtocalFile(cacheFilePath)
                            .build();
                    StorageUtils.writeProto(Env.INSTANCE.getSApp(), getCacheName(), index);
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "has cache");
                    return Single.just(index);
                } else {
                    LiveSdkImpl.INSTANCE.log(LOG_TAG, "goto generate");
                    return generate(pdfFiles);
                }
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<FileIndex>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull FileIndex fileIndex) throws Exception {
                        // The listener runs on the Android main thread, after observeOn and before
                        // the FileIndex reaches the subscriber.
                        if (listener != null) {
                            listener.accept(fileIndex);
                        }
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        running = false;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        running = true;
                    }
                });
    }

    @Override
    public void setListener(Consumer<FileIndex> listener) {
        this.listener = listener;
    }

    @NonNull
    private String entryPath(ZipEntry zipEntry) {
        String entry = zipEntry.getName();
        // Builds the same path that unzip checks: file dir, archive name, separator, then the
        // entry's own name.
        return IndexUtil.INSTANCE.getFileDir() + zipName + File.separator + entry;
    }

    private long pbEnd(BasePb pb) {
        // Example: a header at offset 100 with a 40-byte body ends at 152.
        return pb.filePointer + pb.bodyLenth + IndexCacher.PACKET_HEADER_SIZE;
    }

    /**
     * Must be called with the file pointer right after the 8 length bytes. An IOException is
     * rethrown unchecked.
     */
    private MetaData parseMeta(Long metaLength, RandomAccessFile file) {
        try {
            //读取Metadata
            byte[] bytes = new byte[metaLength.intValue()];
            // A single read call fills the buffer with the metadata bytes from the current file
            // position.
            file.read(bytes);
            return MetaData.parseFrom(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @NonNull
    private Long readLength(List<Integer> list) {
        // Byte 0 is the least significant, and the result is masked to its low 32 bits, so it is
        // never negative. Example: bytes 16,0,0,0,0,0,0,0 give a length of 16.
        long result = ((list.get(7) << 56) |
                (list.get(6) << 48) |
                (list.get(5) << 40) |
                (list.get(4) << 32) |
                (list.get(3) << 24) |
                (list.get(2) << 16) |
                (list.get(1) << 8) |
                (list.get(0))) & 0xffffffffL;
        return result;
    }

    @NonNull
    private Observable<BasePb> readPbs(final RandomAccessFile file) {
        return Observable.create(new ObservableOnSubscribe<BasePb>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<BasePb> emitter) throws Exception {
                final byte[] header = new byte[PACKET_HEADER_SIZE];
                try {
                    // Reads headers until end of file. Each header's offset is the pointer after
                    // the read minus PACKET_HEADER_SIZE.
                    while (file.read(header) != -1) {
                        BasePb basePb = DataParser.INSTANCE.parseHeader(header);
                        basePb.filePointer = file.getFilePointer() - PACKET_HEADER_SIZE;
                        emitter.onNext(basePb);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).map(new Function<BasePb, BasePb>() {
            // This map runs synchronously for each header before the next read. Reading or
            // skipping the body here leaves the pointer at the next header; without it, the next
            // header would be read from body bytes.
            @Override
            public BasePb apply(@io.reactivex.annotations.NonNull BasePb basePb) throws Exception {
                if (basePb.protocolId == MessageRegistry.DOWN_PPT_PAGE) {// 指定协议id触发解包点
                    byte[] body = new byte[basePb.bodyLenth];
                    try {
                        file.read(body);
                        DownPPTPage msg = DownPPTPage.parseFrom(body);
                        basePb.message = msg;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                } else {
                    // Bodies of other packets are skipped. An IOException here is only printed,
                    // and the stream continues.
                    try {
                        file.skipBytes(basePb.bodyLenth);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return basePb;
            }
        });
    }

    private FileIndex readCache() {
        // observe treats a null result as a cache miss and goes on to generate.
        return (FileIndex) StorageUtils.readProto(Env.INSTANCE.getSApp(),
                getCacheName(),
                65535);
    }

}
