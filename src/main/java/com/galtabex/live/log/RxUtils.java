/*
 * Builds ObservableTransformers that ignore the upstream items and switch to one of two prepared
 * observables, depending on whether the upstream was empty. ifEmpty and ifEmptyElse both pass an
 * isEmpty-based check into composeIfEmpty. composeIfEmpty flatMaps each Boolean the check emits
 * onto the matching observable and logs which branch was taken.
 */
package com.galtabex.live.log;

import androidx.annotation.NonNull;

import com.galtabex.live.LiveSdkImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class RxUtils {
  private static final String TAG = "RxUtils";

  @NonNull
  public static <D> ObservableTransformer<Object, D> ifEmpty(Observable<D> ifNotEmpty) {
    // An upstream with no items yields a stream that only completes; any item switches to
    // ifNotEmpty.
    return ifEmptyElse(ifNotEmpty, Observable.<D>empty());
  }

  @NonNull
  public static <D> ObservableTransformer<Object, D> ifEmptyElse(
      Observable<D> ifNotEmpty,
      Observable<D> ifEmpty) {
    return composeIfEmpty(ifNotEmpty, ifEmpty, new ObservableTransformer<Object, Boolean>() {
      @Override
      public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Observable<Object> observable) {
        // isEmpty emits once, only after the upstream completes, so neither branch starts before
        // then.
        return observable.isEmpty().toObservable();
      }
    });
  }

  public static <D> ObservableTransformer<Object, D> composeIfEmpty(
      final Observable<D> ifNotEmpty,
      final Observable<D> ifEmpty,
      final ObservableTransformer<Object, Boolean> emptyCheck) {
    return new ObservableTransformer<Object, D>() {
      @Override
      public ObservableSource<D> apply(@io.reactivex.annotations.NonNull final Observable<Object> observable) {
        return observable.compose(emptyCheck)
            .flatMap(new Function<Boolean, ObservableSource<D>>() {
              @Override
              public ObservableSource<D> apply(@io.reactivex.annotations.NonNull Boolean isEmpty) throws Exception {
                if (!isEmpty) {
                  LiveSdkImpl.INSTANCE.log(TAG, "not empty");
                  return ifNotEmpty;
                } else {
                  LiveSdkImpl.INSTANCE.log(TAG, "empty");
                  return ifEmpty;
                }
              }
            });
      }
    };
  }
}
