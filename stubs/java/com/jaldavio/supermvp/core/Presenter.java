// Stands in for the MVP library's core Presenter: written from the project's calls (MvpPresenter extends it;
// presenters call getView and build their model with createModel).
package com.jaldavio.supermvp.core;

public interface Presenter<V, M extends Model> {
    V getView();

    /** The model, made by createModel on first use. */
    M getModel();

    M createModel();
}
