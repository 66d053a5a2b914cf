/*
 * A single-method callback that receives one value of type D; the room interfaces' add listener
 * methods take it.
 */
package com.galtabex.live.model;

public interface ResultCallback<D> {
    void accept(D data);
}
